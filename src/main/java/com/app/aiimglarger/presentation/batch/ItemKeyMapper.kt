package com.app.aiimglarger.presentation.batch

/**
 * Lambda class for the [LazyColumn] key function.
 * Delegates to the caller-provided [key] for the item at the given index.
 */
private class ItemKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * The index must lie within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
