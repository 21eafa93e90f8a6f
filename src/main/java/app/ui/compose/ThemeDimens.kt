package app.ui.compose

import androidx.compose.ui.graphics.Color

/** Colours of the profile header's fade. */
object ThemeDimens {
    val Transparent: Color get() = Color.Transparent

    /** The colour as given (the boxing the compiled code did with this call). */
    operator fun invoke(color: Color): Color = color
}
