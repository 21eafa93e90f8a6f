// Settles R8-renamed names of androidx.compose.ui: the first commit's calls stay as written.
package N0

import androidx.compose.ui.Alignment

/** R8 name of androidx.compose.ui.Alignment.Companion (fields in declaration order). */
object a_2 {
    val a: Alignment get() = Alignment.TopStart
    val b: Alignment get() = Alignment.TopCenter
    val c: Alignment get() = Alignment.TopEnd
    val d: Alignment get() = Alignment.CenterStart
    val e: Alignment get() = Alignment.Center
    val f: Alignment get() = Alignment.CenterEnd
    val X: Alignment get() = Alignment.BottomStart
    val Y: Alignment get() = Alignment.BottomCenter
    val a0: Alignment.Vertical get() = Alignment.Top
    val b0: Alignment.Vertical get() = Alignment.CenterVertically
    val c0: Alignment.Vertical get() = Alignment.Bottom
    val d0: Alignment.Horizontal get() = Alignment.Start
    val e0: Alignment.Horizontal get() = Alignment.CenterHorizontally
    val f0: Alignment.Horizontal get() = Alignment.End
}
