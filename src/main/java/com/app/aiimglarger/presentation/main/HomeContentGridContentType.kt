/*
 * Gives the lazy grid a content type for each position by looking up the card in items.
 */
package com.app.aiimglarger.presentation.main

internal class HomeContentGridContentType(
    private val contentType: Function1<HomeCard, Any?>,
    private val items: List<HomeCard>,
) : (Int) -> Any? {
    /**
     * Content type of the card at this index; may be null.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
