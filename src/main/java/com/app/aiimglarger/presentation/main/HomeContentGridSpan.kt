/*
 * Supplies each cell's span to the lazy grid. It looks up the card at that index and passes it,
 * together with the span scope, to the span function it was given.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class HomeContentGridSpan(
    private val span: Function2<LazyGridItemSpanScope, HomeCard, GridItemSpan>,
    private val items: List<HomeCard>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up the card at this grid index and asks the span function for its width; index must be
     * within items.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(spanScope, items[index])
    }
}
