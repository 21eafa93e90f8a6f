/*
 * Shows the form that adds an e-mail and password login to the signed-in account, driven by an
 * explicit composer. The fields write into caller-owned states, the save button unlocks once the
 * form is complete, and a tap waits on the caller's suspend credential function, going back only
 * on a true result.
 */
package linking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.User
import com.dorbelia.library.R
import components.ScreenHeader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** The settings add-e-mail route's screen. */
object LinkAccountScreen {
    /**
     * In its compiled calling form (app.ui.AppNavContentLambda kind 3): the e-mail, password and
     * repeated password fields; the button links them to the signed-in [user] through
     * [addEmailCredential] (the compiled reference (email, password, continuation)) when [canLink]
     * and the passwords agree, and goes back ([onBack]) once linked; the header (titled as the account section's
     * button that opens this route, the first commit's string R.string.create_account_in_app) has a back button that calls [onBack].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun content(
        onBack: () -> Any?,
        emailState: MutableState<String>,
        passwordState: MutableState<String>,
        repeatPasswordState: MutableState<String>,
        addEmailCredential: Function3<Any?, Any?, Any?, Any?>,
        canLink: Boolean,
        user: User,
        selectedTab: MutableIntState,
        accountActions: Function0<*>,
        settings: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Written as an ordinary composable lambda and then run with the caller's composer, since
        // this function itself is not marked composable.
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            Column(Modifier.fillMaxSize()) {
                // The app name is formatted into the title string; the back icon ignores onBack's
                // return value.
                ScreenHeader(title = stringResource(R.string.create_account_in_app, stringResource(R.string.app_name)), iconRes = R.drawable.ic_back, onIconClick = { onBack() })
                Column(Modifier.padding(16.dp)) {
                    // Controlled field: the shown text is the state's value and each edit writes
                    // back, so the state holds the only copy.
                    OutlinedTextField(emailState.value, { emailState.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.email_label)) })
                    OutlinedTextField(passwordState.value, { passwordState.value = it }, Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation())
                    OutlinedTextField(repeatPasswordState.value, { repeatPasswordState.value = it }, Modifier.fillMaxWidth(), visualTransformation = PasswordVisualTransformation())
                    val ready = canLink && emailState.value.isNotBlank() && passwordState.value.isNotEmpty() &&
                        passwordState.value == repeatPasswordState.value
                    Button(
                        onClick = {
                            scope.launch {
                                // Hands the coroutine's continuation straight to the compiled
                                // suspend reference, which either resumes it later or returns a
                                // value at once.
                                val linked = suspendCancellableCoroutine<Any?> { cont ->
                                    val result = addEmailCredential(emailState.value, passwordState.value, cont as Continuation<Any?>)
                                    // A value other than COROUTINE_SUSPENDED means the call
                                    // finished at once, so it is resumed here; otherwise the wait
                                    // would never end.
                                    if (result !== COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result))
                                }
                                // Only Boolean true counts; false, null or any other value keeps
                                // the screen open with no message.
                                if (linked == true) onBack()
                            }
                        },
                        modifier = Modifier.padding(vertical = 8.dp),
                        enabled = ready,
                    ) { Text(stringResource(R.string.general_button_save)) }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
