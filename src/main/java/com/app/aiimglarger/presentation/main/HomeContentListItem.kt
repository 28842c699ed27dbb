/*
 * Composes one Home card for a lazy list index. When neither scope nor index has changed and the
 * composer allows it, the card is skipped; otherwise the card is fetched and drawn by
 * HomeCardView. The click lambda lives in a remembered slot and is rebuilt only when the callback
 * or the card differs.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class HomeContentListItem(
    private val items: List<HomeCard>,
    private val onFunctionSelected: Function1<HomeCard, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if (changed and 0x6 == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 0x4 else 0x2
        }
        // If the caller left the index bits unset, compare the index and mark it changed or
        // unchanged.
        if (changed and 0x30 == 0) {
            // Example: with changed = 0 and the same index as last time, dirty gains 0x10; a new
            // index adds 0x20 instead.
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Nothing changed and the composer allows skipping: keep the previous content.
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws if index is outside items.
        val card = items[index]
        composer.startReplaceGroup(-282902910)
        composer.startReplaceGroup(1514897122)
        // Rebuild the click lambda only when the callback or card changed, so HomeCardView
        // otherwise gets the same remembered instance.
        val invalid = composer.changed(onFunctionSelected) or composer.changed(card)
        // Both changed calls run before this read because or does not short-circuit, which keeps
        // the slot order the same on every pass.
        var action: Any? = composer.rememberedValue()
        if (invalid || action === Composer.Empty) {
            action = { onFunctionSelected(card) }
            composer.updateRememberedValue(action)
        }
        val function = action as () -> Unit
        composer.endReplaceGroup()
        HomeCardView(card, function, composer, 0x0)
        composer.endReplaceGroup()
    }
}
