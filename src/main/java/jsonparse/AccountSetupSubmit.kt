package jsonparse

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The code form's submit (app.ui.SubmitAction and DeferredActionLambda case 0 call it once the
 * typed text is non-empty and no load runs): hides the keyboard, clears the error, marks the form
 * busy and hands the typed text to [onSubmit] from a coroutine in [scope]; the form is then no
 * longer busy and [resultState] records that a submit went through. [focusState], [clearState]
 * and [onDismiss] are handed on by the callers but not read here.
 */
@Suppress("UNUSED_PARAMETER")
fun AccountSetupFlow.submit(
    inputState: MutableState<String>,
    errorState: MutableState<String?>,
    focusState: MutableState<Boolean>,
    clearState: MutableState<Boolean>,
    busyState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    scope: CoroutineScope,
    keyboard: SoftwareKeyboardController,
    onSubmit: (String) -> Unit,
    onDismiss: (String) -> Unit,
) {
    keyboard.hide()
    errorState.value = null
    busyState.value = true
    scope.launch {
        try {
            onSubmit(inputState.value)
            resultState.value = true
        } finally {
            busyState.value = false
        }
    }
}
