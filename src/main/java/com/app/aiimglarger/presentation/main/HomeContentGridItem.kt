/*
 * Composes one Home card for a lazy grid index. It first uses the change bits and the composer to
 * decide whether the cell can be skipped; otherwise it fetches the card and renders it with
 * HomeCardView. The click lambda is cached in a composer slot, so an unchanged card keeps passing
 * the same instance.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

internal class HomeContentGridItem(
    private val items: List<HomeCard>,
    private val onFunctionSelected: Function1<HomeCard, Unit>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the scope bits unset, compare the scope and mark it changed or
        // unchanged.
        if (changed and 0x6 == 0) {
            // Example: with changed = 0 and a scope that differs from the last pass, dirty gains
            // 0x4; an equal scope adds 0x2 instead.
            dirty = dirty or if (composer.changed(itemScope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Nothing changed and the composer allows skipping: keep the previous content.
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws if index is outside items.
        val card = items[index]
        // Each startReplaceGroup must meet its endReplaceGroup, inner group first, or the
        // composer's group structure breaks.
        composer.startReplaceGroup(-283338398)
        composer.startReplaceGroup(1514883074)
        // Rebuild the click lambda only when the callback or card changed, so HomeCardView
        // otherwise gets the same remembered instance.
        val invalid = composer.changed(onFunctionSelected) or composer.changed(card)
        // The non-short-circuit or lets both changed calls run on every pass, so their slots are
        // always consumed in the same order.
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
