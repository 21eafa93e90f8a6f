// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package T0

import androidx.compose.ui.graphics.TransformOrigin

/** R8 name of androidx.compose.ui.graphics.TransformOrigin (a value class over a packed long). */
typealias V_2 = TransformOrigin

/** TransformOrigin.box-impl(long). */
fun V_2(packedValue: Long): TransformOrigin = TransformOrigin(packedValue)

/** TransformOrigin.packedValue. */
val TransformOrigin.a: Long get() = packedValue

/** TransformOrigin.Companion.Center, as the packed long. */
val TransformOrigin.Companion.b: Long get() = Center.packedValue
