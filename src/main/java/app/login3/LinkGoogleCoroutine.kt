/*
 * Marks loading, runs the Google sign-in use case with its Boolean result ignored, and records any
 * Exception with Crashlytics rather than rethrowing it.
 */
package app.login3

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.AuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun LinkGoogleCoroutine(
    signInUseCase: suspend (AuthProvider) -> Boolean,
    loadingState: MutableState<Boolean>
) {
    loadingState.value = true
    try {
        signInUseCase(AuthProvider.Google)
    } catch (e: Exception) {
        e.message
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    // Runs after success or a caught Exception, so buttons gated on this flag are re-enabled
    // either way.
    loadingState.value = false
}
