package com.app.aiimglarger.presentation.batch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * WarningBannerContent — Composable content for the LazyColumn warning banner item.
 * Wrapped in [AnimatedVisibility] for smooth show/hide transitions.
 * Dismissing the banner sets [showWarning] to false.
 *
 * @param showWarning Mutable state controlling banner visibility.
 */
@Composable
internal fun AnimatedVisibilityScope.WarningBannerContent(
    showWarning: MutableState<Boolean>
) {
    // Dismissing only clears the shared flag, and the surrounding AnimatedVisibility then plays
    // the exit animation.
    WarningBanner(onDismiss = { showWarning.value = false })
}
