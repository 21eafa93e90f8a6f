// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * ButtonDefaults: `a` is ButtonDefaults.INSTANCE; a(...) is buttonColors-ro_MJ88(backgroundColor, contentColor,
 * composer, changed, default) with the two always-default disabled colours dropped by R8.
 */
object a0_2 {
    @JvmStatic
    val a: ButtonDefaults get() = ButtonDefaults

    @JvmStatic
    fun a(backgroundColor: Long, contentColor: Long, composer: Composer, changed: Int, default: Int): ButtonColors {
        var result: ButtonColors? = null
        val block: @Composable () -> Unit = {
            val bg = if (default and 0x1 != 0) MaterialTheme.colors.primary else Color(backgroundColor.toULong())
            result = ButtonDefaults.buttonColors(
                backgroundColor = bg,
                contentColor = if (default and 0x2 != 0) contentColorFor(bg) else Color(contentColor.toULong()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }
}
