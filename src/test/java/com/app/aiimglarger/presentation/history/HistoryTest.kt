/*
 * Checks the History tab against rows written straight into the app's Room database before launch.
 * One test expects only records whose result file exists, shown newest first, and expects a tap on
 * one to open its function's route. Another checks the help dialog on an empty history. A third
 * checks that Delete all asks first and disappears once nothing is left.
 */
package com.app.aiimglarger.presentation.history

import android.content.Context
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.aiimglarger.MainActivity
import com.app.aiimglarger.data.history.AppDatabase
import com.app.aiimglarger.data.history.HistoryRecord
import com.app.aiimglarger.data.model.PhotoAIType
import com.app.aiimglarger.navigatedOutside
import com.app.aiimglarger.waitForTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Writes records before the app opens its database; [RETOUCH] is newest, FILTER's file is gone. */
    private fun addRecords() {
        // The test uses the app's database name, so MainActivity later opens these same rows.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).allowMainThreadQueries().build()
        // The result file is named after the type and placed in filesDir. It gets one byte only
        // when exists is true, but the path is stored either way.
        fun record(type: PhotoAIType, time: Long, exists: Boolean) = HistoryRecord(
            type = type,
            resultPath = File(context.filesDir, "$type.png").apply { if (exists) writeBytes(byteArrayOf(1)) }.path,
            createdAt = time
        )
        // The createdAt values run 1,000 < 2,000 < 3,000, so FILTER would be newest. Its file was
        // never written, which leaves RETOUCH as the newest record shown.
        runBlocking {
            db.historyDao().insert(record(PhotoAIType.ENLARGER, 1_000, exists = true))
            db.historyDao().insert(record(PhotoAIType.RETOUCH, 2_000, exists = true))
            db.historyDao().insert(record(PhotoAIType.FILTER, 3_000, exists = false))
        }
        // The database is closed before the app opens the same one.
        db.close()
    }

    private fun openHistory(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { rule.onNodeWithText("History").performClick() }

    @Test
    fun listsRecordsWithFilesNewestFirstAndOpensTheirFunction() {
        addRecords()
        openHistory().use {
            rule.waitForTexts("Retouch")
            val newest = rule.onNodeWithText("Retouch").getUnclippedBoundsInRoot()
            val older = rule.onNodeWithText("Enlarger").getUnclippedBoundsInRoot()
            // Newest first means Retouch (2,000) must sit above Enlarger (1,000).
            assertTrue(newest.top < older.top)
            rule.onNodeWithText("Filter").assertDoesNotExist()
            rule.onNodeWithText("Retouch").performClick()
            // A Retouch record opens the beauty route.
            assertTrue(navigatedOutside("beauty"))
        }
    }

    @Test
    fun helpDialogOpensAndCloses() {
        openHistory().use {
            // This test adds no records, so the empty state shows.
            rule.onNodeWithText("No history yet").assertExists()
            rule.onNodeWithContentDescription("Help").performClick()
            rule.onNodeWithText("About History").assertExists()
            rule.onNodeWithText("OK").performClick()
            rule.onNodeWithText("About History").assertDoesNotExist()
        }
    }

    @Test
    fun deleteAllAsksFirstAndShowsOnlyWithRecords() {
        addRecords()
        openHistory().use {
            rule.waitForTexts("Retouch")
            rule.onNodeWithContentDescription("Delete all").performClick()
            rule.onNodeWithText("Cancel").performClick()
            rule.onNodeWithText("Retouch").assertExists()
            rule.onNodeWithContentDescription("Delete all").performClick()
            rule.onNodeWithText("OK").performClick()
            // Deleting runs in the background, so the test waits for the empty state; after that,
            // the Delete all button is gone.
            rule.waitForTexts("No history yet")
            rule.onNodeWithContentDescription("Delete all").assertDoesNotExist()
        }
    }
}
