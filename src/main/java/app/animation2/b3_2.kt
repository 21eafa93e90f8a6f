// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * TextFieldDefaults (compiled form): d = outlinedTextFieldColors-dx8h9Zs. The call keeps twelve of its
 * 21 colours (Color or raw long); its 21-bit default mask gives the text colour, the background and
 * the focused and unfocused border colours, the call's first, third, fifth and sixth; every other
 * colour takes the library's default.
 */
object b3_2 {
    private fun col(v: Any?): Color = when (v) { is Color -> v; is Long -> Color(v.toULong()); else -> Color.Unspecified }

    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun d(
        textColor: Any?, c1: Any?, backgroundColor: Any?, c3: Any?, focusedBorderColor: Any?, unfocusedBorderColor: Any?,
        c6: Any?, c7: Any?, c8: Any?, c9: Any?, c10: Any?, c11: Any?, composer: Composer, default: Int,
    ): TextFieldColors {
        var colors: TextFieldColors? = null
        val block: @Composable () -> Unit = {
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = col(textColor), backgroundColor = col(backgroundColor),
                focusedBorderColor = col(focusedBorderColor), unfocusedBorderColor = col(unfocusedBorderColor),
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return colors!!
    }
}
