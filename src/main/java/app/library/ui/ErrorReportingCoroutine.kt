/*
 * Runs update with the current name. On any Throwable it reports the error to Crashlytics and
 * calls onError with the message prefixed by "Error: ".
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.screens.NavUiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun updateName(
    update: suspend (String) -> Unit,
    onError: (String) -> Unit,
    nameState: MutableState<String>,
    updatingFields: MutableState<Set<ProfileField>>,
) {
    try {
        update(nameState.value)
    } catch (e: Throwable) {
        e.message
        FirebaseCrashlytics.getInstance().recordException(e)
        onError.invoke("Error: " + (e.message ?: ""))
    } finally {
        // This function only clears the Name mark; it never sets it.
        NavUiHelper.setUpdating(updatingFields, ProfileField.Name, false)
    }
}
