package app.size

import kotlinx.parcelize.Parcelize

/** A [Size] that has a pixel [width]/[height]. */
@Parcelize
data class PixelSize(val width: Int, val height: Int) : Size() {
    init {
        // Zero or negative sizes fail here, so every PixelSize holds positive dimensions.
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }
}
