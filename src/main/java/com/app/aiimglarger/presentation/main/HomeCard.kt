package com.app.aiimglarger.presentation.main

import com.app.aiimglarger.data.model.PhotoAIType

/** A function card on Home; [imageRes] names its background image. */
data class HomeCard(
    val title: String,
    val description: String,
    val imageRes: String,
    val type: PhotoAIType
)
