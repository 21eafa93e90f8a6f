// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

import androidx.compose.ui.text.TextRange

/** R8 name of merged androidx.compose.ui.text file facades (TextRangeKt, StringKt). */
object v_2 {
    /** TextRangeKt.TextRange(int, int), as the packed long the compiled code keeps. */
    fun b(start: Int, end: Int): Long {
        val range = TextRange(start, end)
        return (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)
    }
}
