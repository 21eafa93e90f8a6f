/*
 * Guards a form submission by forwarding its states and callbacks to AccountSetupFlow.submit only
 * when the captured input is non-empty and no load is in progress.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import jsonparse.AccountSetupFlow
import jsonparse.submit
import kotlinx.coroutines.CoroutineScope

/**
 * input and isLoading are values captured when the action is built, so the guard does not see
 * later edits to the states.
 */
class SubmitAction(
    private val input: String,
    private val isLoading: Boolean,
    private val scope: CoroutineScope,
    private val inputState: MutableState<String>,
    private val onSubmit: (String) -> Unit,
    private val hostView: SoftwareKeyboardController,
    private val errorState: MutableState<String?>,
    private val onDismiss: (String) -> Unit,
    private val focusState: MutableState<Boolean>,
    private val clearState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>
) {
    /** The action as a function value (app.library.ui.ActionLambda case 7 invokes it): [run]. */
    operator fun invoke() = run()

    fun run() {
        if (input.length > 0 && !isLoading) {

            // The constructor takes its parameters in a different order, so the arguments are
            // reordered here to match submit.
            AccountSetupFlow.submit(inputState,
                errorState,
                focusState,
                clearState,
                busyState,
                resultState,
                scope,
                hostView,
                onSubmit,
                onDismiss)
        }
    }
}
