/*
 * Uses the alpha of the color held in state as the content alpha, then draws a kind 1
 * ToggleRowContent with the remaining settings passed through. A null description becomes an empty
 * string, and tint is passed as its raw packed value.
 */
package app.ui.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.State

class LabeledTextContent(
    val state: MutableState<Color>,
    val size: ButtonSize,
    val iconRes: Int?,
    val label: String,
    val description: String?,
    val selected: Boolean,
    val colorRes: Int?,
    val textStyle: State<Any?>,
    val colors: ButtonColors,
    val enabled: Boolean,
    val tint: Color
) {
    @Composable
    operator fun invoke() {
        // Reading state.value here means a new color in state recomposes this content with the new
        // alpha.
        CompositionLocalProvider(
            LocalContentAlpha provides state.value.alpha,
            content = {
                ToggleRowContent(size, iconRes, label, description.orEmpty(), selected, colorRes, textStyle, colors, enabled, tint.value.toLong(), 1)(currentComposer, 0)
            }
        )
    }
}
