/*
 * Keeps a copy of each non-recycled bitmap Glide delivers as the listening service's cover, then
 * refreshes the service notification; clearing the load needs no action.
 */
package com.gallarex.booker.listen

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CoverTarget(
    private val service: ListenService
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            if (!resource.isRecycled) {
                // The service keeps a separate immutable copy, not the bitmap Glide handed over; a
                // null config falls back to ARGB_8888.
                service.coverBitmap = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                service.updateNotification()
            }
        } catch (e: Exception) {
            Log.e("TtsService", "Copy bitmap failed", e)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 资源清除时无需处理
    }
}
