/*
 * Supplies the row content for a header text button, showing a 16dp spinner while an ad is loading
 * and none is available, and the watch-ad label otherwise (for example, loading with an ad already
 * available shows the label). Each branch sits in its own replace group, so switching between them
 * swaps the emitted content.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.aiimglarger.R

internal class IosStyleHeaderTextButtonContent(
    private val isAdLoading: Boolean,
    private val isAdAvailable: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(content: RowScope, composer: Composer, changed: Int) {
        // When the masked change bits match and the composer is skipping, the earlier output is
        // kept and neither branch runs.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (isAdLoading && !isAdAvailable) {
            composer.startReplaceGroup(-284206644)
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                composer = composer,
                changed = 390,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-283997983)
            Text(
                text = stringResource(id = R.string.btn_watch_ad, composer = composer, changed = 0),
                composer = composer,
                changed = 0,
            )
            composer.endReplaceGroup()
        }
    }
}
