package com.app.aiimglarger.presentation.batch

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.app.aiimglarger.R

/**
 * ProAlertConfirmButton — Composable confirm button for the Pro requirement alert dialog.
 *
 * @param showProAlert Mutable state controlling dialog visibility.
 * @param onNavigateToPurchase Lambda to navigate to the purchase screen.
 */
@Composable
internal fun ProAlertConfirmButton(
    showProAlert: MutableState<Boolean>,
    onNavigateToPurchase: () -> Unit
) {
    // The flag is cleared before navigating, so the alert is already closed when the purchase
    // screen opens and stays closed afterwards.
    TextButton(onClick = {
        showProAlert.value = false
        onNavigateToPurchase()
    }) {
        Text(
            text = stringResource(R.string.pro_alert_btn),
            color = AccentAmber,
            fontWeight = FontWeight.Bold
        )
    }
}
