/*
 * Implements the tracker with methods that do nothing; release always reports that nothing was
 * recycled.
 */
package bitmap.refcount

import android.graphics.Bitmap

object NoOpBitmapTracker : BitmapTracker {
    override fun track(bitmap: Bitmap, isLoaded: Boolean) {
    }

    override fun release(bitmap: Bitmap): Boolean = false

    override fun acquire(bitmap: Bitmap) {
    }
}
