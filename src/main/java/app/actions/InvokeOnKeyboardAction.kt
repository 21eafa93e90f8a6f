package app.actions

import androidx.compose.foundation.text.KeyboardActionScope

/** A text field's keyboard action (kind 1: the Next key): runs [action], e.g. moving the focus on. */
class InvokeOnKeyboardAction(val action: () -> Unit, val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        action()
    }
}
