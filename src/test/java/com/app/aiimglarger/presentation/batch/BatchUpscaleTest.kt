/*
 * Exercises the batch screen end to end on the real MainActivity. A helper opens the screen from
 * Home and answers the system image picker with two small PNGs. One test checks the free user's
 * Pro gate and its link to purchase. Another lifts the gate by buying and resuming, then checks
 * the upscaled files, a gallery save and history. A third covers the warning banner and the
 * confirmed Clear All. BillingStandIn's purchase flag is reset after each test.
 */
package com.app.aiimglarger.presentation.batch

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.aiimglarger.MainActivity
import com.app.aiimglarger.navigatedOutside
import com.app.aiimglarger.waitForTexts
import com.app.aiimglarger.stubs.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BatchUpscaleTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun resetBilling() = BillingStandIn.setPurchasedForTest(false)

    /** Opens the batch screen from Home and picks two 40x30 images in the system picker. */
    private fun openBatchWithTwoImages(): ActivityScenario<MainActivity> {
        // The caller owns the scenario and must close it, as every test does with use.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Upscale in Batch").performClick()
        rule.onNodeWithText("Add Images").performClick()
        // Each pick is a blank 40x30 PNG file in the cache folder, referenced by a file URI.
        val uris = (1..2).map { n ->
            val file = File(context.cacheDir, "picked$n.png")
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        // Several picked images come back through clipData, one item per URI.
        val result = Intent().apply {
            clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        }
        // The picker launch is intercepted. The test checks its action, then feeds the result back
        // as if the user had chosen both files.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        }
        // Both images show as Waiting before any processing starts.
        rule.onAllNodesWithText("Waiting").assertCountEquals(2)
        return scenario
    }

    @Test
    fun freeUserGetsProAlertThatNavigatesToPurchase() {
        openBatchWithTwoImages().use {
            rule.onNodeWithText("Start").performClick()
            rule.onNodeWithText("Pro feature").assertExists()
            rule.onNodeWithText("Get Pro").performClick()
            // The purchase route only gets logged. The dialog must close and both images must stay
            // queued.
            assertTrue(navigatedOutside("purchase"))
            rule.onNodeWithText("Pro feature").assertDoesNotExist()
            rule.onAllNodesWithText("Waiting").assertCountEquals(2)
        }
    }

    @Test
    fun purchaseOnResumeLiftsGateThenUpscalesRecordsAndSaves() {
        openBatchWithTwoImages().use { scenario ->
            // Buying happens on another screen; coming back resumes this one.
            BillingStandIn.setPurchasedForTest(true)
            // Dropping to STARTED pauses the activity, and returning to RESUMED runs the resume
            // path, which must pick up the new purchase.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            rule.onNodeWithText("Start").performClick()
            // Two Save buttons mean both images are done; upscaling runs in the background, so the
            // test waits.
            rule.waitForTexts("Save", 2)
            val results = File(context.filesDir, "batch").listFiles()!!
            assertEquals(2, results.size)
            for (file in results) {
                val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) }
                // Each result is twice the input size: 40x30 becomes 80x60.
                assertEquals(80 to 60, bitmap.width to bitmap.height)
            }

            rule.onAllNodesWithText("Save")[0].performClick()
            rule.waitForTexts("Saved", 1)
            // The saved row swaps its Save button for Saved, which leaves one Save.
            rule.onAllNodesWithText("Save").assertCountEquals(1)
            // Saving inserts exactly one MediaStore row with a PNG MIME type.
            val inserts = shadowOf(context.contentResolver).insertStatements
            assertEquals(1, inserts.size)
            assertEquals("image/png", inserts[0].contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))

            rule.onNodeWithContentDescription("Back").performClick()
            rule.onNodeWithText("History").performClick()
            // Both results must appear in History under the Batch label.
            rule.waitForTexts("Batch", 2)
        }
    }

    @Test
    fun warningBannerDismissesAndClearAllAsksFirst() {
        openBatchWithTwoImages().use {
            val warning = "Leaving this screen clears the batch. Save the results you want in your gallery."
            rule.onNodeWithText(warning).assertExists()
            rule.onNodeWithContentDescription("Dismiss").performClick()
            rule.onNodeWithText(warning).assertDoesNotExist()

            // Clear All asks first. Cancel keeps both images; Clear removes them and brings back
            // the empty hint.
            rule.onNodeWithText("Clear All").performClick()
            rule.onNodeWithText("Cancel").performClick()
            rule.onAllNodesWithText("Waiting").assertCountEquals(2)
            rule.onNodeWithText("Clear All").performClick()
            rule.onNodeWithText("Clear").performClick()
            rule.onAllNodesWithText("Waiting").assertCountEquals(0)
            rule.onNodeWithText("Add images to upscale them 2x.").assertExists()
        }
    }
}
