// Settles a renamed class of androidx.compose.material (Material 2 IconButtonKt): the first commit's
// calls stay as written.
package app.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** IconButtonKt under the name the screens call it by: iconButton = IconButton, compiled form (see y0.U0_2.a). */
object IconButtons {
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = y0.U0_2.a(onClick, modifier, enabled, interactionSource, content, composer, changed, default)

    /** The same call under its other spelling. */
    @JvmStatic
    fun IconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = iconButton(onClick, modifier, enabled, interactionSource, content, composer, changed, default)
}
