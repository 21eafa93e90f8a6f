package app.ui

import androidx.lifecycle.viewModelScope
import app.downloads.Result
import app.login.LibraryAccountViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The e-mail sign-in of the login options screen (screen 1 of ScreenContent): the e-mail and
 * password of the view model's login state go to AuthService.signInWithEmail; the user goes to
 * the result subject (LoginFragment ends the login flow on it), a failure to the login error.
 */
fun LibraryAccountViewModel.signIn() {
    viewModelScope.launch {
        isLoading.value = true
        try {
            val current = uiState.value
            resultSubject.onNext(Result(authService.signInWithEmail(current.email, current.password)))
        } catch (e: Exception) {
            loginError.onNext(Result(e))
        } finally {
            isLoading.value = false
        }
    }
}

/** "Forgot password?": a reset mail to the given address; a failure goes to the login error. */
fun LibraryAccountViewModel.sendPasswordResetEmail(email: String) {
    viewModelScope.launch {
        try {
            authService.firebaseAuth.sendPasswordResetEmail(email).await()
        } catch (e: Exception) {
            loginError.onNext(Result(e))
        }
    }
}
