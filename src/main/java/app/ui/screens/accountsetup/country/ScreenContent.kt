/*
 * The e-mail sign-in form edits the view model's uiState by replacing it with a copy on each
 * keystroke, and reads isLoading to disable both buttons. The sign-in button launches a coroutine
 * in scope that sets isLoading, calls authService.signInWithEmail, and pushes either the user or
 * the exception as a Result to resultSubject or loginError. It clears isLoading whichever way the
 * call ends. The reset-mail button goes through authService.firebaseAuth and shares loginError for
 * its failures.
 */
package app.ui.screens.accountsetup.country

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.downloads.Result
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The login/email route: e-mail and password of the view model's login state and a sign-in
 * button, enabled once the credentials look valid. The signed-in user goes to the view model's
 * result subject (LoginFragment ends the login flow on it); a failure goes to its login error,
 * which LoginFragment shows. "Forgot password?" sends a reset mail to the typed address.
 */
@Composable
fun ScreenContent(
    userState: MutableState<Any?>,
    sessionProvider: LoginFragmentProvider,
    scope: CoroutineScope,
    viewModel: LibraryAccountViewModel,
    navController: NavController,
    onDone: () -> Unit,
) {
    // These are read once per composition. The click handlers below read uiState.value again, so
    // they act on the latest typed text and not on this snapshot.
    val state = viewModel.uiState.value
    val loading = viewModel.isLoading.value
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OutlinedTextField(
            value = state.email,
            onValueChange = { viewModel.uiState.value = viewModel.uiState.value.copy(email = it.trim()) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.email_label)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        // Unlike the e-mail, the password is stored exactly as typed and only masked on screen.
        OutlinedTextField(
            value = state.password,
            onValueChange = { viewModel.uiState.value = viewModel.uiState.value.copy(password = it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // Enabled only while uiState reports valid credentials and no request is running, so a
        // second tap cannot start a parallel sign-in once loading is set.
        Button(
            onClick = {
                scope.launch {
                    // Setting this before the call disables both buttons for the whole request.
                    viewModel.isLoading.value = true
                    try {
                        val current = viewModel.uiState.value
                        // The call suspends until sign-in finishes; only a returned user reaches
                        // resultSubject.
                        viewModel.resultSubject.onNext(Result(viewModel.authService.signInWithEmail(current.email, current.password)))
                    } catch (e: Exception) {
                        // Any exception from the sign-in is reported through loginError instead of
                        // escaping the coroutine.
                        viewModel.loginError.onNext(Result(e))
                    } finally {
                        // This runs on success and on failure alike, so the buttons are never left
                        // disabled after a request.
                        viewModel.isLoading.value = false
                    }
                }
            },
            enabled = state.hasValidCredentials && !loading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.log_in))
        }
        // Enabled for any non-empty e-mail while nothing is loading; unlike sign-in, it requires
        // no valid credentials.
        TextButton(
            onClick = {
                scope.launch {
                    try {
                        // await suspends until the Firebase task completes and throws if it
                        // failed.
                        viewModel.authService.firebaseAuth.sendPasswordResetEmail(viewModel.uiState.value.email).await()
                    } catch (e: Exception) {
                        // Reset-mail failures use the same error channel as sign-in failures.
                        viewModel.loginError.onNext(Result(e))
                    }
                }
            },
            enabled = state.email.isNotEmpty() && !loading,
        ) {
            Text(stringResource(R.string.forgot_password))
        }
    }
}
