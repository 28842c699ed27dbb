// Stand-in for the AI upscaling service, which this program does not rebuild. It enlarges the
// image for real with Android's filtered bitmap scaling.
package com.app.aiimglarger.stubs

import android.graphics.Bitmap

object UpscaleStandIn {
    /**
     * Plain filtered scaling, with no AI model.
     */
    fun upscale(source: Bitmap, scale: Int): Bitmap =
        Bitmap.createScaledBitmap(source, source.width * scale, source.height * scale, true)
}
