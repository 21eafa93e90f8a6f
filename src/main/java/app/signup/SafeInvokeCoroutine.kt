package app.signup

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the keyboard and runs [action] with [query]; failures are reported and
 * [errorMessage] is passed to [onError].
 */
class SafeInvokeCoroutine(
    private val focusController: SoftwareKeyboardController?,
    private val action: suspend (String) -> Unit,
    private val query: String,
    private val onError: (String) -> Unit,
    private val errorMessage: String,
) {
    /**
     * The keyboard is hidden before the action runs, so it stays hidden even when the action
     * fails.
     */
    suspend fun invoke(scope: CoroutineScope) {
        focusController?.hide()
        try {
            action.invoke(query)
        } catch (ex: Exception) {
            // The message is read but not used; the caller always gets the fixed errorMessage
            // instead.
            ex.message
            FirebaseCrashlytics.getInstance().recordException(ex)
            onError.invoke(errorMessage)
        }
    }

}
