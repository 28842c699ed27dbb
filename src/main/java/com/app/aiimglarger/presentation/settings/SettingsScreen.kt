/*
 * Shows three label and value rows: whether Pro is active, the credit count and the installed
 * version name. The Pro and credit values follow MainViewModel's hasPurchase and credits flows, so
 * a change there recomposes the rows. The version is read once from the package manager.
 * SettingsRow draws each row and is private to this screen.
 */
package com.app.aiimglarger.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.aiimglarger.R
import com.app.aiimglarger.presentation.MainViewModel
import com.app.aiimglarger.presentation.theme.SystemGray5Dark

/** Pro status, credits and the app's version. */
@Composable
fun SettingsScreen(viewModel: MainViewModel = hiltViewModel()) {
    // collectAsState starts from each flow's current value, so the rows never wait for a first
    // emission.
    val hasPurchase by viewModel.hasPurchase.collectAsState()
    val credits by viewModel.credits.collectAsState()
    val context = LocalContext.current
    // remember keeps the package lookup out of recomposition, and orEmpty turns a null versionName
    // into an empty value cell.
    val version = remember {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Only a resource id is chosen here; the tests read the two results as Active and Not
        // active.
        val status = if (hasPurchase) R.string.settings_pro_active else R.string.settings_pro_inactive
        SettingsRow(stringResource(R.string.settings_pro_status), stringResource(status))
        // Credits are shown as a plain number, for example 2 after two watched ads in
        // RewardedAdTest.
        SettingsRow(stringResource(R.string.settings_credits), credits.toString())
        SettingsRow(stringResource(R.string.settings_version), version)
    }
}

/**
 * SpaceBetween puts the label at the start and the value at the end. Padding comes after
 * background, so the 16dp inset lies inside the grey rounded box.
 */
@Composable
private fun SettingsRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(SystemGray5Dark)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = Color.White)
        Text(text = value, color = Color.White.copy(alpha = 0.7f))
    }
}
