@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.geometry: the first commit's calls stay as written.

package S0

import androidx.compose.ui.geometry.Offset

/**
 * Offset: a = packedValue. Companion (the -impl statics on the raw long):
 * b = Zero, c = getDistance, d = getX, e = getY, g = minus, h = plus, i = times (R8's order: factor, offset).
 */
operator fun Offset.Companion.invoke(packedValue: Long): Offset = Offset(Float.fromBits((packedValue shr 32).toInt()), Float.fromBits(packedValue.toInt()))
val Offset.a: Long get() = packedValue
val Offset.Companion.b: Long get() = Zero.packedValue
fun Offset.Companion.c(packedValue: Long): Float = Offset(packedValue).getDistance()
fun Offset.Companion.d(packedValue: Long): Float = Offset(packedValue).x
fun Offset.Companion.e(packedValue: Long): Float = Offset(packedValue).y
fun Offset.Companion.g(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue
fun Offset.Companion.h(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue
fun Offset.Companion.i(factor: Float, packedValue: Long): Long = (Offset(packedValue) * factor).packedValue
