/*
 * Turns a grid position into the key of the card at that position.
 */
package com.app.aiimglarger.presentation.main

internal class HomeContentGridKey(
    private val key: Function1<HomeCard, Any>,
    private val items: List<HomeCard>,
) : (Int) -> Any {
    /**
     * Maps a position to its card's key; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
