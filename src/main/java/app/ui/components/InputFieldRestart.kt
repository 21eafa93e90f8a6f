/*
 * Replays the input field call with every argument captured when it was first made, so the Compose
 * runtime can run that scope again without going back through the caller.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.fields.TextFields
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

/** Recomposes the input field with the captured arguments. */
class InputFieldRestart(
    val modifier: Modifier,
    val value: String,
    val onValueChange: (Any?) -> Unit,
    val placeholder: String,
    val singleLine: Boolean,
    val maxLines: Int,
    val textColor: Color,
    val enabled: Boolean,
    val readOnly: Boolean,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val leadingIcon: String?,
    val trailingIcon: Int?,
    val onLeadingClick: Int?,
    val onTrailingClick: () -> Unit,
    val isError: Boolean,
    val changedFlags: Int,
    val changedFlagsHigh: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The low bit forces the replay. With sixteen parameters the callee takes a second changed
        // mask, which is only converted, and defaultFlags is handed over as captured so arguments
        // that were first left out keep their defaults.
        val flags = updateChangedFlags(changedFlags or 1)
        val flagsHigh = updateChangedFlags(changedFlagsHigh)
        TextFields.InputField(
            modifier, value, onValueChange, placeholder, singleLine, maxLines, textColor, enabled, readOnly,
            keyboardOptions, keyboardActions, leadingIcon, trailingIcon, onLeadingClick, onTrailingClick, isError,
            composer, flags, flagsHigh, defaultFlags
        )
    }
}
