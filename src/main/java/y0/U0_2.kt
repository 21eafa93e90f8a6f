/*
 * Forwards to Material 2's IconButton through a static call that takes each argument by position,
 * plus a Composer and a default bitmask. A set mask bit swaps in the library default: 0x2 gives a
 * plain Modifier, 0x4 gives enabled true and 0x8 gives no interaction source.
 */
@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** IconButtonKt: a = IconButton(onClick, modifier, enabled, interactionSource, content, composer, changed, default). */
object U0_2 {
    @JvmStatic
    fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // content must be a function taking a Composer and an Int; it is called again inside the
        // button, with the current composer.
        val slot = content as (Composer, Int) -> Unit
        // Wrapping the call lets it run against the caller's composer, with a changed value of 0
        // rather than the caller's changed flags.
        val block: @Composable () -> Unit = {
            IconButton(
                onClick as () -> Unit,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) true else enabled,
                if (default and 0x8 != 0) null else interactionSource,
            ) { slot(currentComposer, 0) }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
