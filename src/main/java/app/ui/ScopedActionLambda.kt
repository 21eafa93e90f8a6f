package app.ui

import app.catalog.ActionDispatcher
import app.library.ui.SubmitCoroutine
import app.library3.ObservableStateWrapper
import app.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A settings action that runs a coroutine body in [scope] (compiled lambda; [kind] picks the body):
 * 7, the other-settings route's account deletion, runs SubmitCoroutine (the user is deleted, then
 * [onSuccess] runs; a failure goes to [errorState]).
 */
class ScopedActionLambda(
    private val scope: CoroutineScope,
    private val viewModel: ProfileViewModel,
    private val onSuccess: ActionDispatcher,
    private val errorState: ObservableStateWrapper,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> {
                scope.launch { SubmitCoroutine(viewModel, onSuccess, errorState)(this) }
            }
        }
    }
}
