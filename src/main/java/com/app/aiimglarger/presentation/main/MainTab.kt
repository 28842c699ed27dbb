/*
 * Lists the main screen's three tabs. Each tab pairs a label string resource with a filled
 * Material icon, and entries keep declaration order with HOME first.
 */
package com.app.aiimglarger.presentation.main

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.app.aiimglarger.R

/** The tabs of the main screen's tab bar. */
enum class MainTab(@StringRes val labelRes: Int, val icon: ImageVector) {
    HOME(R.string.tab_home, Icons.Filled.Home),
    HISTORY(R.string.tab_history, Icons.Filled.History),
    SETTINGS(R.string.tab_settings, Icons.Filled.Settings)
}
