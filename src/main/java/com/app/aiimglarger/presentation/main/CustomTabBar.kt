package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.aiimglarger.presentation.theme.PrimaryBlue

/**
 * Bottom tab bar: 54dp of tabs above the navigation-bar inset. The selected tab is tinted blue.
 */
@Composable
fun CustomTabBar(
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    bottomPadding: Dp
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1C1C1E))
            .padding(bottom = bottomPadding)
            .height(54.dp)
    ) {
        MainTab.entries.forEach { tab ->
            val selected = tab == selectedTab
            val tint = if (selected) PrimaryBlue else Color.White.copy(alpha = 0.5f)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .selectable(selected = selected, onClick = { onTabSelected(tab) }),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(imageVector = tab.icon, contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
                Text(text = stringResource(tab.labelRes), color = tint, fontSize = 10.sp)
            }
        }
    }
}
