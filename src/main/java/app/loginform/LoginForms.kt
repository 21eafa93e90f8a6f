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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/** The e-mail block of the login options screen (ScreenContent, screen 1). */
object LoginForms {
    /**
     * The e-mail field, "Log in" (signs in with the view model's credentials) and "Forgot
     * password?" (a reset mail to the typed address); onNavigate leads to the e-mail route.
     * [emailState] is the login graph's readerState: the providers list (LoginProviders) that the
     * provider route shows, not text; the typed address is kept by the form itself.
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
            var typed by remember { mutableStateOf("") }
            val email = typed
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = email,
                    onValueChange = { typed = it.trim() },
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
