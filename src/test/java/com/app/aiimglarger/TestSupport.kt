package com.app.aiimglarger

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.shadows.ShadowLog

/** Whether the app was asked to navigate to [route] that it has no screen for (MainActivity logs it). */
fun navigatedOutside(route: String): Boolean =
    ShadowLog.getLogsForTag("MainActivity").any { it.msg == "No screen for route: $route" }

/** Waits for background work (Room, upscaling, saving) until [text] shows [count] times. */
fun ComposeTestRule.waitForTexts(text: String, count: Int = 1) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().size == count }
