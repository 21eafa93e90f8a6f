/*
 * Runs the session manager as a suspend function, then clears the anonymous sign-in error message
 * in the login view state; any exception, including a failed cast, sets errorState to false.
 */
package app.login2

import androidx.compose.runtime.MutableState
import app.ui3.LoginViewState
import app.ui.loans.AccountSetupCallbacks

suspend fun clearLoginErrorCoroutine(sessionManager: AccountSetupCallbacks, navState: MutableState<Any?>, errorState: MutableState<Boolean>) {
    try {
        (sessionManager as suspend () -> Any?).invoke()
        val state = navState.value as LoginViewState
        navState.value = state.copy(anonymousUserSignInErrorMessage = "")
    } catch (e: Exception) {
        errorState.value = false
    }
}
