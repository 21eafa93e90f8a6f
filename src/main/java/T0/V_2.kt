// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.

package T0

import androidx.compose.ui.graphics.TransformOrigin

/** TransformOrigin.box-impl(long): the pivot fractions packed as two float bit patterns (x high, y low). */
fun unpackTransformOrigin(packedValue: Long): TransformOrigin = TransformOrigin(
    Float.fromBits((packedValue ushr 32).toInt()),
    Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
)

/** TransformOrigin.packedValue. */
val TransformOrigin.a: Long
    get() = (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)

/** TransformOrigin.Companion.Center, as the packed long. */
val TransformOrigin.Companion.b: Long get() = Center.a
