/*
 * Robolectric test that launches MainActivity, taps the node labelled "Settings", then checks that
 * the screen shows an inactive Pro status, a credit count of zero and the version label with its
 * value.
 */
package com.app.aiimglarger.presentation.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.aiimglarger.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsProStatusCreditsAndVersion() {
        // onNodeWithText matches exact text by default and fails if no node or more than one node
        // matches.
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Not active").assertExists()
        rule.onNodeWithText("Credits").assertExists()
        // Passes only while credits start at zero, as in a fresh install.
        rule.onNodeWithText("0").assertExists()
        rule.onNodeWithText("Version").assertExists()
        rule.onNodeWithText("1.0").assertExists()
    }
}
