/*
 * Shows the message in the scaffold's snackbar until it is dismissed.
 */
package app.signup

import androidx.compose.material.ScaffoldState

internal suspend fun submitSignUpCoroutine(scaffoldState: ScaffoldState, message: String) {
    scaffoldState.snackbarHostState.showSnackbar(message)
}
