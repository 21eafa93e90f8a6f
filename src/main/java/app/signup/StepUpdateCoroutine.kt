/*
 * Passes a query to the suspending updater and, once that returns, publishes a copy of the
 * captured state with orgQuery set to it.
 */
package app.signup

import app.ui3.LoginViewState

class StepUpdateCoroutine(
    private val onUpdateOrgQuery: suspend (String) -> Unit,
    private val onStateChange: (LoginViewState) -> Unit,
    private val currentState: LoginViewState
) {
    suspend operator fun invoke(query: String) {
        onUpdateOrgQuery(query)
        onStateChange(currentState.copy(orgQuery = query))
    }
}
