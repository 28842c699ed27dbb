/*
 * Drives the rewarded ad flow through the real MainActivity. A free user sees the Ad button
 * disabled while an ad loads, can cancel without a reward, and earns one credit per watched ad,
 * shown both in Settings and in the main shared preferences. A Pro user gets no Ad button and no
 * preload until purchase is switched off. Main looper time is advanced by hand, and the purchase
 * flag is reset after each test so no state carries over.
 */
package com.app.aiimglarger.presentation

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.aiimglarger.MainActivity
import com.app.aiimglarger.stubs.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Matches an indeterminate progress indicator, which marks an ad that is still loading.
     */
    private val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)

    @After
    fun resetBilling() = BillingStandIn.setPurchasedForTest(false)

    /**
     * Runs main looper tasks due within the next two seconds, then waits for Compose to settle. Ad
     * loading is expected to finish inside that window.
     */
    private fun finishLoading() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitForIdle()
    }

    @Test
    fun freeUserWatchesAdsForCredits() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNode(loading).assertExists()
            rule.onNodeWithText("Ad").assertIsNotEnabled()
            finishLoading()
            rule.onNode(loading).assertDoesNotExist()
            rule.onNodeWithText("Ad").assertIsEnabled().performClick()
            rule.onNodeWithText("Cancel").performClick()
            // Cancel closes the prompt without giving a reward.
            rule.onNodeWithText("Watch Ad").assertDoesNotExist()
            // Each pass earns one credit and starts a new load, so two passes give a total of 2.
            repeat(2) {
                rule.onNodeWithText("Ad").performClick()
                rule.onNodeWithText("Watch Ad").performClick()
                // The next ad is loading again.
                rule.onNode(loading).assertExists()
                finishLoading()
            }
            rule.onNodeWithText("Settings").performClick()
            rule.onNodeWithText("2").assertExists()
            // Mode 0 is private mode. The credit count must also be stored under the credits key
            // in the main preferences file, not only held in memory.
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("main", 0)
            assertEquals(2, prefs.getInt("credits", 0))
        }
    }

    @Test
    fun proUserSeesNoAdButtonAndLoadsNoAd() {
        BillingStandIn.setPurchasedForTest(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("Pro").assertExists()
            rule.onNodeWithText("Ad").assertDoesNotExist()
            rule.onNodeWithText("Settings").performClick()
            rule.onNodeWithText("Active").assertExists()
            finishLoading()
            // Had an ad been preloaded for the Pro user, it would be ready now instead of loading.
            BillingStandIn.setPurchasedForTest(false)
            // Turning Pro off updates Settings right away, and only then does an ad load start.
            rule.onNodeWithText("Not active").assertExists()
            rule.onNode(loading).assertExists()
        }
    }
}
