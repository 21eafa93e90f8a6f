/*
 * A no-argument thunk over a TextForegroundStyle. It returns the style's alpha when mode is 0 and
 * the style itself for any other mode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package style

import androidx.compose.ui.text.style.TextForegroundStyle

class StyleThunk(
    private val style: TextForegroundStyle,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        if (mode == 0) {
            return style.alpha
        }
        return style
    }

}
