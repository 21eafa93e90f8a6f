/*
 * Calls Material 2's Slider from its compiled call shape: a bit mask picks, for each parameter,
 * either the library default or the passed value, and the composable call then runs on the given
 * Composer.
 */
@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** SliderKt: a = Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, interactionSource, colors). */
object r2_2 {
    /**
     * Mask bits follow parameter position, 0x4 for modifier up to 0x100 for colors; a null
     * modifier, valueRange or colors also takes the default. For example, mask 0x30 gives
     * valueRange 0f..1f and steps 0 whatever was passed.
     */
    @JvmStatic fun a(
        value: Float, onValueChange: (Float) -> Unit, modifier: Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?, steps: Int, onValueChangeFinished: (() -> Unit)?,
        interactionSource: MutableInteractionSource?, colors: SliderColors?, composer: Composer, changed: Int, mask: Int,
    ) {
        // The lambda is cast to the (Composer, Int) function it compiles to and invoked directly
        // with the given composer and 0 as its changed flags.
        val block: @Composable () -> Unit = {
            Slider(
                value,
                onValueChange,
                if (mask and 0x4 != 0 || modifier == null) Modifier else modifier,
                if (mask and 0x8 != 0) true else enabled,
                if (mask and 0x10 != 0 || valueRange == null) 0f..1f else valueRange,
                if (mask and 0x20 != 0) 0 else steps,
                if (mask and 0x40 != 0) null else onValueChangeFinished,
                if (mask and 0x80 != 0) null else interactionSource,
                if (mask and 0x100 != 0 || colors == null) SliderDefaults.colors() else colors,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
