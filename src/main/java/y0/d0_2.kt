@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** CheckboxKt: a = Checkbox(checked, onCheckedChange, modifier, enabled, interactionSource, colors, composer, changed); the default mask was dropped. */
object d0_2 {
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, composer: Composer, changed: Int,
    ) {
        val block: @Composable () -> Unit = {
            Checkbox(checked, onCheckedChange, modifier ?: Modifier, enabled, interactionSource, colors ?: CheckboxDefaults.colors())
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
