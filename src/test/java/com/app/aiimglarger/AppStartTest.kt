/*
 * Launches MainActivity under Robolectric and checks that the Home header and tab exist. It dumps
 * the whole semantics tree and writes a PNG of the root for inspection. It then scrolls the
 * scrollable card container to index 3 and checks that the fourth card is present.
 */
package com.app.aiimglarger

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Starts the real App and MainActivity; prints the texts on screen and writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHome() {
        rule.onNodeWithText("AI Enlarger").assertExists()
        rule.onNodeWithText("Home").assertExists()
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        // The relative path resolves against the test's working directory, and mkdirs creates the
        // folders on the first run.
        val file = File("target/screenshots/home.png").apply { parentFile.mkdirs() }
        file.outputStream().use {
            // PNG is lossless, so the quality value of 100 does not change the output.
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: ${file.absolutePath}")
        // The rest of the cards, as a user scrolls down.
        rule.onNode(hasScrollAction()).performScrollToIndex(3)
        rule.onNodeWithText("Image Enhancement").assertExists()
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}
