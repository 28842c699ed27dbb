/*
 * Holds no state, so one shared object serves every grid.
 */
package com.app.aiimglarger.presentation.main

/**
 * Always returns null for any item, including null, so no key is supplied.
 */
internal object HomeContentGridDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
