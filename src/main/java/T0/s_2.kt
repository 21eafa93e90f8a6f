// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.Color

/** Color.value (unboxed packed long). */
val Color.a: Long get() = value.toLong()

/** Color.Companion.Black. */
val Color.Companion.b: Color get() = Color.Black

/** Color.copy-wmQWz5c$default(color, alpha): the colour with the given alpha (R8 put alpha first). */
fun Color.Companion.b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
fun Color.Companion.b(alpha: Float, color: Long): Color = Color(color.toULong()).copy(alpha = alpha)

/** Color.Companion.White. */
val Color.Companion.c: Color get() = Color.White

/** Color.getAlpha-impl(long) on a packed colour. */
fun Color.Companion.d(color: Long): Float = Color(color.toULong()).alpha

/** Color.Companion.Transparent. */
val Color.Companion.f: Color get() = Color.Transparent

/** Color.Companion.Unspecified. */
val Color.Companion.g: Color get() = Color.Unspecified

/** Color.Companion itself. */
val Color.Companion.h: Color.Companion get() = this

/** Color.toString-impl(long) on a packed colour. */
fun Color.Companion.i(color: Long): String = Color(color.toULong()).toString()

/** Color.box-impl(long): the packed value as a Color (a Color passes through). */
fun s_2(value: Long): Color = Color(value.toULong())
fun s_2(color: Color): Color = color
