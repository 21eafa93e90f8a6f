/*
 * Submits the current birthday text, and on failure logs it and reports a fixed error message.
 */
package app.signup

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun submitBirthdayCoroutine(
    block: suspend (String) -> Unit,
    error: (String) -> Unit,
    errorMessage: String,
    birthday: MutableState<String>
) {
    try {
        block(birthday.value)
    } catch (e: Exception) {
        Log.e("SignUpBirthdayStep", "Error $e")
        FirebaseCrashlytics.getInstance().log("SignUpBirthdayStep Error $e")
        error(errorMessage)
    }
}
