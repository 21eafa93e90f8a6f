package app.size

import android.content.Context

/** A [SizeResolver] that computes the size from the current device display metrics. */
data class DisplaySizeResolver(
    private val context: Context
) : SizeResolver {

    /**
     * Reads the metrics on each call, so a rotation or display change is picked up by the next
     * call.
     */
    override suspend fun size(): PixelSize {
        val displayMetrics = context.resources.displayMetrics
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
