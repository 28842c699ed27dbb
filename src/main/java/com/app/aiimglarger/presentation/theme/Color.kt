/*
 * Fixed colour constants shared by the panel, the settings rows and other screens.
 */
package com.app.aiimglarger.presentation.theme

import androidx.compose.ui.graphics.Color

val BackgroundDark = Color(0xFF000000)
val PrimaryBlue = Color(0xFF0A84FF)
val SystemGray5Dark = Color(0xFF2C2C2E)
