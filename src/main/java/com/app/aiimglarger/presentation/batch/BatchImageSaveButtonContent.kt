/*
 * Fills the save button's row with an indicator and a label chosen from the item's save flags: a
 * spinner while saving, a check icon once saved, a download icon otherwise. As a RowScope
 * extension, each branch's three children are laid out side by side by the caller's Row.
 */
package com.app.aiimglarger.presentation.batch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.aiimglarger.R
import com.app.aiimglarger.data.model.BatchImageItem

/**
 * BatchImageSaveButtonContent — Composable row shown inside the save button.
 * Shows a spinner and the saving label while saving, a checkmark and the saved label when saved,
 * or a download icon and the save label otherwise.
 *
 * @param item The [BatchImageItem] determining button state.
 */
@Composable
internal fun RowScope.BatchImageSaveButtonContent(item: BatchImageItem) {
    // Branches are tested in order, so an item with both isSaving and isSaved true shows the
    // saving spinner.
    when {
        item.isSaving -> {
            // At 14.dp the spinner is slightly smaller than the 16.dp icons in the other branches.
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                strokeWidth = 2.dp,
                color    = Color.White
            )
            // Every branch uses the same 4.dp gap, so the label keeps its position as the state
            // changes.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.label_saving),
                style = MaterialTheme.typography.labelSmall,
                color = Color.White.copy(alpha = 0.8f)
            )
        }
        item.isSaved -> {
            // The same cd_saved string serves as both the content description and the visible
            // label below.
            Icon(
                imageVector        = Icons.Default.CheckCircle,
                contentDescription = stringResource(R.string.cd_saved),
                modifier           = Modifier.size(16.dp),
                tint               = Color(0xFF34C759).copy(alpha = 0.8f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Half alpha is dimmer than the saving label's 0.8.
            Text(
                text = stringResource(R.string.cd_saved),
                style = MaterialTheme.typography.labelSmall,
                color = Color.White.copy(alpha = 0.5f)
            )
        }
        else -> {
            Icon(
                imageVector        = Icons.Default.Download,
                contentDescription = stringResource(R.string.btn_save),
                modifier           = Modifier.size(16.dp),
                tint               = AccentAmber
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only the idle state uses labelMedium, SemiBold and full white, making the save label
            // the most prominent of the three.
            Text(
                text = stringResource(R.string.btn_save),
                style = MaterialTheme.typography.labelMedium
                    .copy(fontWeight = FontWeight.SemiBold),
                color = Color.White
            )
        }
    }
}
