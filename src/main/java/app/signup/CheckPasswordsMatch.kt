/*
 * Sets isValid when either password field has text, then reports through onResult whether both
 * fields are exactly equal.
 */
package app.signup

import androidx.compose.runtime.MutableState
import app.ui3.LoginViewState

internal suspend fun checkPasswordsMatch(
    onResult: (valid: Boolean) -> Unit,
    form: MutableState<LoginViewState>,
    repeatPassword: MutableState<String>,
    isValid: MutableState<Boolean>
) {
    val hasPassword = form.value.password.length > 0
    // A non-empty field is enough, so password "abc" with an empty repeat gives isValid true while
    // onResult gets false.
    isValid.value = hasPassword || repeatPassword.value.length > 0
    val passwordsMatch = form.value.password == repeatPassword.value
    onResult(passwordsMatch)
}
