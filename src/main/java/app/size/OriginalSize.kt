package app.size

import kotlinx.parcelize.Parcelize

/** A [Size] that represents the original width/height of a piece of media. */
@Parcelize
object OriginalSize : Size() {
    /**
     * Fixed string, since an object has no fields to print.
     */
    override fun toString(): String = "coil.size.OriginalSize"
}
