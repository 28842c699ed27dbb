package com.app.aiimglarger.presentation.batch

/**
 * Lambda class for the [LazyColumn] contentType function.
 * Delegates to the caller-provided [contentType].
 */
private class ItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * The index must lie within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
