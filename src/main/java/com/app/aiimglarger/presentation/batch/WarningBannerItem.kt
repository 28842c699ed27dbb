package com.app.aiimglarger.presentation.batch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.aiimglarger.data.model.BatchImageItem

/**
 * WarningBannerItem — LazyColumn extension function adding the warning banner
 * as a single-item section inside the batch process list.
 * Visible only when processing is not in progress and there are items.
 * Dismissible by user.
 *
 * @param columnScope Enclosing column scope the banner animates in.
 * @param showWarning Mutable state controlling banner visibility.
 * @param isProcessing State of whether batch is currently processing.
 * @param imageItems State list of current batch items.
 */
internal fun LazyListScope.WarningBannerItem(
    columnScope: ColumnScope,
    showWarning: MutableState<Boolean>,
    isProcessing: State<Boolean>,
    imageItems: State<List<BatchImageItem>>
) {
    // The item is always emitted, even while hidden, so visibility changes animate inside this
    // slot instead of adding or removing a list item.
    item {
        // All three conditions must hold. Processing or an empty list hides the banner without
        // clearing showWarning, so it returns unless the user dismissed it.
        columnScope.AnimatedVisibility(
            visible = showWarning.value && !isProcessing.value && imageItems.value.isNotEmpty(),
            enter   = fadeIn(initialAlpha = 0f) + expandVertically(),
            exit    = fadeOut(targetAlpha = 0f) + shrinkVertically()
        ) {
            WarningBannerContent(showWarning)
        }
    }
}
