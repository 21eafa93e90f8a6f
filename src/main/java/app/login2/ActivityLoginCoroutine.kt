package app.login2

import android.app.Activity
import app.login.LibraryAccountViewModel

// Runs the view model's sign-in flow for the given activity.
internal class ActivityLoginCoroutine(
    private val loginViewModel: LibraryAccountViewModel,
    private val activity: Activity
) {
    /**
     * Suspends until the view model's sign-in call returns; any exception propagates to the
     * launching scope.
     */
    suspend fun run() {
        loginViewModel.signInWithGoogle(activity)
    }
}
