// Settles R8-renamed names of androidx.compose.ui (the class R8 named G.c): the first commit's calls stay as written.
package G

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

/** R8 holder of androidx.compose.ui top-level functions. */
object c {
    /** ZIndexModifierKt.zIndex(Modifier, float). */
    @JvmStatic
    fun U(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)
}
