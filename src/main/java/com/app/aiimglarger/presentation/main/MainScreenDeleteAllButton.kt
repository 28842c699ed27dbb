/*
 * Supplies the body of a delete-all confirmation as a text button whose click asks the history
 * view model to delete all records and then closes the dialog by setting the shared flag to false.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.app.aiimglarger.presentation.history.HistoryViewModel

internal class MainScreenDeleteAllButton(
    private val historyViewModel: HistoryViewModel,
    private val showHistoryDeleteAllDialog: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-emitting the button is skipped when the masked change bits match and the composer is
        // skipping.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextButton(
                onClick = {
                    historyViewModel.deleteAllRecords()
                    showHistoryDeleteAllDialog.value = false
                },
                content = DeleteAllConfirmLabel,
                composer = composer,
                changed = 0x30000000,
            )
        }
    }
}
