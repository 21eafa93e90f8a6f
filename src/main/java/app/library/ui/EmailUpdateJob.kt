/*
 * Runs one e-mail change as a suspend call and turns any failure into a ResultKey in shared
 * Compose state, so the screen reacts to that state rather than to an exception.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.screens.NavUiHelper
import com.dorbelia.core.models.BaseProfile
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.FirebaseFunctionsException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pushes the edited e-mail address. On failure it tries to put the previous address back,
 * then reports the kind of failure. The e-mail progress flag is always cleared at the end.
 */
class EmailUpdateJob(
    private val profile: BaseProfile,
    private val emailUpdater: suspend (String, String) -> Unit,
    private val emailState: MutableState<String>,
    private val resultState: MutableState<ResultKey?>,
    private val progressState: MutableState<Set<ProfileField>>,
) {
    suspend fun run() {
        // Captured before the first call so the rollback has the address the profile held when the
        // job started.
        val previousEmail = this.profile.email
        try {
            try {
                val emailInput = this.emailState.value
                // The updater takes the target address first and the current one second.
                emailUpdater(emailInput, this.profile.email)
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so the coroutine stops without a rollback or a result
                // key, while the finally block still clears the flag.
                throw cancelled
            } catch (failure: Throwable) {
                try {
                    // Restore the previous address
                    val enteredEmail = this.emailState.value
                    // Rollback swaps the arguments: the old address becomes the target and the
                    // entered one the current address.
                    emailUpdater(previousEmail, enteredEmail)
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (rollbackError: Throwable) {
                    // A failed rollback is only logged, and the original failure still picks the
                    // result key.
                    val msg = "Not sure why this rollback is here. Error: ${rollbackError.message}"
                    FirebaseCrashlytics.getInstance().log("BasicSettingsScreen $msg")
                }
                // A FirebaseFunctionsException with code INVALID_ARGUMENT gives InvalidEmail; any
                // other code gives Unknown, as does any unlisted exception type.
                val resultKey = when (failure) {
                    is FirebaseAuthUserCollisionException -> ResultKey.UserCollision
                    is FirebaseAuthRecentLoginRequiredException -> ResultKey.RecentLoginRequired
                    is FirebaseFunctionsException ->
                        if (failure.code == FirebaseFunctionsException.Code.INVALID_ARGUMENT) ResultKey.InvalidEmail else ResultKey.Unknown
                    else -> ResultKey.Unknown
                }
                // Set only on failure, so a successful update leaves resultState unchanged.
                this.resultState.value = resultKey
            }
        } finally {
            // Runs on success, failure and cancellation, so the Email entry always leaves the
            // progress set.
            NavUiHelper.setProgress(this.progressState, ProfileField.Email, false)
        }
    }
}
