/*
 * Marks the birthday field as updating, runs update with the new birthday, and sends any Error it
 * throws to Crashlytics.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.screens.NavUiHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun updateBirthday(
    update: suspend (String) -> Unit,
    birthday: String,
    updatingFields: MutableState<Set<ProfileField>>,
) {
    NavUiHelper.setUpdating(updatingFields, ProfileField.Birthday, true)
    try {
        try {
            update(birthday)
        } catch (ex: Error) {
            ex.message
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    } finally {
        // Clears the mark even when update throws an Exception rather than an Error; such
        // exceptions are not caught here and reach the caller.
        NavUiHelper.setUpdating(updatingFields, ProfileField.Birthday, false)
    }
}
