package app.loginform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui3.LoginViewState
import com.dorbelia.library.R

/** The e-mail block of the login options screen (ScreenContent, screen 1). */
object LoginForms {
    /**
     * The e-mail field, "Log in" (signs in with the view model's credentials) and "Forgot
     * password?" (a reset mail to the typed address); onNavigate leads to the e-mail route.
     * [emailState] is the view model's login state (LoginViewState): the typed address goes into
     * its e-mail, which the sign-in and the e-mail route read.
     */
    @Suppress("UNCHECKED_CAST")
    fun emailLogin(
        emailState: MutableState<Any?>?,
        onSignIn: Function0<*>,
        onNavigate: Function0<*>,
        onResetPassword: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            val state = emailState as MutableState<LoginViewState>
            val email = state.value.email
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = email,
                    onValueChange = { state.value = state.value.copy(email = it.trim()) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.email_label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
                Button(onClick = { onSignIn() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.log_in))
                }
                TextButton(onClick = { onNavigate() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.password))
                }
                TextButton(onClick = { (onResetPassword as (String) -> Any?)(email) }, enabled = email.isNotEmpty()) {
                    Text(stringResource(R.string.forgot_password))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
