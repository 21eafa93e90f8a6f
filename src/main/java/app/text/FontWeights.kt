package app.text

import androidx.compose.ui.text.style.TextDecoration

/**
 * The text styling the text buttons pass in the text-decoration slot of the compiled Text call:
 * their label is underlined.
 */
object FontWeights {
    @JvmField val emphasis: TextDecoration = TextDecoration.Underline
}
