package com.app.aiimglarger.data.model

import android.net.Uri

/**
 * One picked image of a batch. [resultPath] is the upscaled file once processed; [isSaving] and
 * [isSaved] follow its save to the gallery.
 */
data class BatchImageItem(
    val id: Long,
    val sourceUri: Uri,
    val resultPath: String? = null,
    val isSaving: Boolean = false,
    val isSaved: Boolean = false
)
