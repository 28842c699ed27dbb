package com.app.aiimglarger.presentation.batch

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.app.aiimglarger.R

/**
 * ClearAllButton — Composable confirm button for the Clear All dialog.
 * Clears all batch items and dismisses the dialog on click.
 *
 * @param showDeleteAllDialog Mutable state controlling dialog visibility.
 * @param viewModel ViewModel providing [BatchUpscaleViewModel.clearAll].
 */
@Composable
internal fun ClearAllButton(
    showDeleteAllDialog: MutableState<Boolean>,
    viewModel: BatchUpscaleViewModel
) {
    // Items are cleared first and then the dialog is closed, so one tap both empties the batch and
    // dismisses the confirmation.
    TextButton(onClick = {
        viewModel.clearAll()
        showDeleteAllDialog.value = false
    }) {
        Text(
            text = stringResource(R.string.dialog_delete_all_confirm),
            color = ColorError,
            fontWeight = FontWeight.Bold
        )
    }
}
