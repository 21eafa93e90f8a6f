// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * OutlinedTextFieldKt (compiled form): a = OutlinedTextField(String, ...), its twenty arguments in the
 * library's order; the slots (label, placeholder, icons) are composable lambdas; a set bit of the
 * default mask takes the library's default.
 */
object B1_2 {
    /**
     * Resolves every argument against the default mask inside one composable block and runs that
     * block on the given composer with a changed value of 0, so [changed] and [changed1] are never
     * read; nullable arguments also fall back to the library default when null, whatever the mask
     * says.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
        colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // Bit 1 shl i stands for the i-th parameter counted from value as 0: modifier (index 2) is
        // 0x4, shape (index 18) is 0x40000; colors has no bit and falls back only when null.
        val m = default
        // Wraps a compiled slot lambda, taken as (Composer, Int) -> Unit, into a composable slot,
        // or gives null so the field draws no slot: with m = 0x40 the label is dropped even when
        // one is passed.
        fun slot(v: Any?, bit: Int): (@Composable () -> Unit)? =
            if (m and bit != 0 || v == null) null else ({ (v as (Composer, Int) -> Unit)(currentComposer, 0) })
        // Masked Booleans take their source defaults: a set 0x8 makes enabled true, while set bits
        // for readOnly, isError and singleLine make them false; a set 0x8000 gives maxLines
        // Int.MAX_VALUE and 0x10000 gives minLines 1.
        val block: @Composable () -> Unit = {
            OutlinedTextField(
                value, onValueChange,
                if (m and 0x4 != 0 || modifier == null) Modifier else modifier,
                m and 0x8 != 0 || enabled,
                m and 0x10 == 0 && readOnly,
                if (m and 0x20 != 0 || textStyle == null) LocalTextStyle.current else textStyle,
                slot(label, 0x40), slot(placeholder, 0x80), slot(leadingIcon, 0x100), slot(trailingIcon, 0x200),
                m and 0x400 == 0 && isError,
                if (m and 0x800 != 0 || visualTransformation == null) VisualTransformation.None else visualTransformation,
                if (m and 0x1000 != 0 || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
                if (m and 0x2000 != 0 || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                m and 0x4000 == 0 && singleLine,
                if (m and 0x8000 != 0) Int.MAX_VALUE else maxLines,
                if (m and 0x10000 != 0) 1 else minLines,
                if (m and 0x20000 != 0) null else interactionSource,
                if (m and 0x40000 != 0 || shape == null) androidx.compose.material.MaterialTheme.shapes.small else shape,
                colors ?: androidx.compose.material.TextFieldDefaults.outlinedTextFieldColors(),
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
