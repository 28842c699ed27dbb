package com.app.aiimglarger.data.model

import androidx.annotation.StringRes
import com.app.aiimglarger.R

/** The photo functions the app offers; each has a display name. */
enum class PhotoAIType(@StringRes val labelRes: Int) {
    ENLARGER(R.string.type_enlarger),
    BATCH_UPSCALE(R.string.type_batch_upscale),
    RETOUCH(R.string.type_retouch),
    ENHANCE(R.string.type_enhance),
    FILTER(R.string.type_filter)
}
