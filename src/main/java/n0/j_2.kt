// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

import androidx.compose.foundation.layout.Arrangement

/** R8 name of androidx.compose.foundation.layout.Arrangement (fields in declaration order). */
object j_2 {
    val a: Arrangement.Horizontal get() = Arrangement.Start
    val b: Arrangement.Horizontal get() = Arrangement.End
    val c: Arrangement.Vertical get() = Arrangement.Top
    val e: Arrangement.HorizontalOrVertical get() = Arrangement.Center
    val g: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceBetween
}
