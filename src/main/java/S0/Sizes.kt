@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.geometry: the first commit's calls stay as written.

package S0

import androidx.compose.ui.geometry.Size

/** Size statics under the rebuild's name: getWidth/getHeight-impl on the raw long, UNSPECIFIED = Size.Unspecified. */
object Sizes {
    @JvmStatic fun getWidth(packedValue: Long): Float = Size(packedValue).width
    @JvmStatic fun getHeight(packedValue: Long): Float = Size(packedValue).height
    @JvmField val UNSPECIFIED: Long = Size.Unspecified.packedValue
}
