/*
 * Checks the Home screen on the real MainActivity: the card layout at phone and tablet widths,
 * that every card and the function panel lead to the right place, that the tab bar switches both
 * tab and header, and that the Pro button asks for purchase. Routes without a screen are detected
 * through navigatedOutside, which reads MainActivity's log. Batch has its own screen and is
 * checked by its title instead.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import com.app.aiimglarger.MainActivity
import com.app.aiimglarger.navigatedOutside
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each card title is paired with the route it should request. Order does not matter, because
     * each card is scrolled into view first.
     */
    private val cards = listOf(
        "Enlarge & Upscale" to "enlarge",
        "Upscale in Batch" to "batch_upscale",
        "Face Retouch" to "beauty",
        "Image Enhancement" to "adjust"
    )

    @Test
    fun cardsShowInOneColumnAndNavigate() {
        val first = rule.onNodeWithText("Enlarge & Upscale").getUnclippedBoundsInRoot()
        val second = rule.onNodeWithText("Upscale in Batch").getUnclippedBoundsInRoot()
        // Different tops mean the first two cards are stacked, which is one column at the default
        // size.
        assertNotEquals(first.top, second.top)
        for ((title, route) in cards) {
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            rule.onNodeWithText(title).performClick()
            // Batch opens an in-app screen, so the test checks its title and goes back; every
            // other route only gets logged.
            if (route == "batch_upscale") {
                rule.onNodeWithText("Batch Upscale").assertExists()
                rule.onNodeWithContentDescription("Back").performClick()
            } else {
                assertTrue(route, navigatedOutside(route))
            }
            rule.onNodeWithText("AI Enlarger").assertExists()
        }
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun tabletShowsTwoColumns() {
        val first = rule.onNodeWithText("Enlarge & Upscale").getUnclippedBoundsInRoot()
        val second = rule.onNodeWithText("Upscale in Batch").getUnclippedBoundsInRoot()
        assertEquals(first.top, second.top)
        assertTrue(second.left > first.right)
    }

    @Test
    fun functionPanelExpandsCollapsesAndNavigates() {
        rule.onNodeWithText("Filter").assertDoesNotExist()
        rule.onNodeWithContentDescription("Show or hide functions").performClick()
        // Selecting Filter leaves the panel open, so the next toggle collapses it.
        rule.onNodeWithText("Filter").performClick()
        assertTrue(navigatedOutside("filter"))
        rule.onNodeWithContentDescription("Show or hide functions").performClick()
        rule.onNodeWithText("Filter").assertDoesNotExist()
        rule.onNodeWithContentDescription("Show or hide functions").performClick()
        rule.onNodeWithText("Batch").performClick()
        rule.onNodeWithText("Batch Upscale").assertExists()
    }

    @Test
    fun tabBarSwitchesTabsAndHeaderTitle() {
        // History appears once as the tab label; after switching, the header title adds a second
        // match.
        rule.onAllNodesWithText("History").assertCountEquals(1)
        rule.onNodeWithText("History").performClick()
        rule.onAllNodesWithText("History").assertCountEquals(2)
        rule.onNodeWithText("AI Enlarger").assertDoesNotExist()
        // Index 0 takes the first Settings match. Once that tab is selected, both the tab and the
        // header read Settings.
        rule.onAllNodesWithText("Settings")[0].performClick()
        rule.onAllNodesWithText("Settings").assertCountEquals(2)
        rule.onNodeWithText("Home").performClick()
        rule.onNodeWithText("Home").assertIsSelected()
        rule.onNodeWithText("AI Enlarger").assertExists()
    }

    @Test
    fun proButtonNavigatesToPurchase() {
        rule.onNodeWithText("Pro").performClick()
        assertTrue(navigatedOutside("purchase"))
    }
}
