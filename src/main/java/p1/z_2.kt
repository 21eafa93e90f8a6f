// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

import androidx.compose.ui.text.TextRange

/**
 * R8 name of androidx.compose.ui.text.TextRange's static forms, which take the packed long
 * (start in the high 32 bits, end in the low 32 bits).
 */
object z_2 {
    private fun unpack(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())

    /** TextRange.box-impl(long). */
    operator fun invoke(packed: Long): TextRange = unpack(packed)

    /** TextRange.equals-impl0(long, long). */
    fun a(first: Long, second: Long): Boolean = unpack(first) == unpack(second)

    /** TextRange.getCollapsed-impl(long). */
    fun b(range: Long): Boolean = unpack(range).collapsed

    /** TextRange.getLength-impl(long). */
    fun c(range: Long): Int = unpack(range).length

    /** TextRange.getMax-impl(long). */
    fun d(range: Long): Int = unpack(range).max

    /** TextRange.getMin-impl(long). */
    fun e(range: Long): Int = unpack(range).min
}
