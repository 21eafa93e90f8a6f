@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.ui.res (PainterResources_androidKt): the first commit's calls stay as written.

package W

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The resources facade: y0 = painterResource(id). */
object e_2 {

    /** painterResource(int, Composer, int); R8 dropped the changed int. */
    @JvmStatic
    fun y0(id: Int, composer: Composer): Painter {
        var result: Painter? = null
        val block: @Composable () -> Unit = { result = painterResource(id) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }

    /** The idiomatic form some rebuilt source composables use. */
    @Composable
    @JvmStatic
    fun y0(id: Int): Painter = painterResource(id)
}
