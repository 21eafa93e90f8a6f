package bitmap.refcount

import android.graphics.Bitmap

/**
 * Tracks references to bitmaps: track registers one, acquire adds a reference, release drops one and
 * tells whether the bitmap may now be recycled.
 */
interface BitmapTracker {
    fun track(bitmap: Bitmap, isLoaded: Boolean)

    fun release(bitmap: Bitmap): Boolean

    fun acquire(bitmap: Bitmap)
}
