/*
 * Adapts a composable call to a (Composer, Int) -> Unit function, chosen by variant. Variant 0
 * runs FeideLoginButton, 1 runs insertToStack, and any other value runs LibraryCardForm, each with
 * the stored text and callback.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.login2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.input.insertToStack
import app.ui.compose.FeideLoginButton
import app.ui.library.LibraryCardForm

class ComposableWrapper(
    private val text: String,
    private val callback: (String) -> Unit,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * The changedFlags argument is ignored. Every branch instead passes the stored changed value
     * with its lowest bit set, through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                FeideLoginButton(text, callback, composer, updateChangedFlags(changed or 1))
            }
            1 -> {
                insertToStack(text, callback, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                LibraryCardForm(text, callback, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
