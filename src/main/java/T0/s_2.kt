// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.Color

/** Color.value (unboxed packed long). */
val Color.a: Long get() = value.toLong()

/** Color.copy-wmQWz5c$default(color, alpha): the colour with the given alpha (R8 put alpha first). */
fun Color.Companion.b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
fun Color.Companion.b(alpha: Float, color: Long): Color = Color(color.toULong()).copy(alpha = alpha)

/** Color.getAlpha-impl(long) on a packed colour. */
fun Color.Companion.d(color: Long): Float = Color(color.toULong()).alpha

/** Color.toString-impl(long) on a packed colour. */
fun Color.Companion.i(color: Long): String = Color(color.toULong()).toString()

/** Color.box-impl(long): the packed value as a Color (a Color passes through). */
fun s_2(value: Long): Color = Color(value.toULong())
fun s_2(color: Color): Color = color
