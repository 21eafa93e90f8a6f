package app.library.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.screens.NavUiHelper
import app.ui.loans.DispatchingFunction2
import app.ui.loans.DispatchingFunction3
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R
import components.ScreenHeader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A basic-information form in ProfileScreens.ProfileContent's content slot (the route runs LoginScreenBody): the
 * profile's name, e-mail and birth date, each saved through its compiled suspend reference
 * (updateDisplayName, updateEmail(new, old), updateBirthdayString) by the first commit's jobs (updateName,
 * EmailUpdateJob, updateBirthday) while online; fields a
 * third-party profile manages ([thirdParty]) and all fields offline can't be edited; the language row
 * opens the language sheet ([scaffoldState]); the header's back button calls [onBack].
 */
class ProfileContentLambda(
    private val onBack: NavigateBackAction,
    private val list: List<*>,
    private val profile: BaseProfile,
    private val isConnected: Boolean,
    private val allowReconnect: Boolean,
    private val updateBirthdayString: DispatchingFunction2,
    private val updateEmail: DispatchingFunction3,
    private val updateDisplayName: DispatchingFunction2,
    private val updateGender: DispatchingFunction2,
    private val compact: Boolean,
    private val scope: CoroutineScope,
    private val scaffoldState: app.animation2.W_2,
    private val thirdParty: State<*>,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Form() }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Form() {
        val editable = isConnected && (thirdParty.value as List<*>).isEmpty()
        val name = remember(profile.displayName) { mutableStateOf(profile.displayName) }
        val email = remember(profile.email) { mutableStateOf(profile.email) }
        val birthDate = remember { mutableStateOf("") }
        // The fields being saved, the e-mail change's failure and the name change's error text (the first commit's jobs set them).
        val progress = remember { mutableStateOf(emptySet<ProfileField>()) }
        val emailResult = remember { mutableStateOf<ResultKey?>(null) }
        val nameError = remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            ScreenHeader(title = stringResource(R.string.personal_info), iconRes = 2131231199, onIconClick = onBack)
            Column(Modifier.padding(16.dp)) {
                OutlinedTextField(
                    name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("settingsNameField"),
                    enabled = editable, label = { Text(stringResource(R.string.your_name)) },
                )
                Button({
                    NavUiHelper.setUpdating(progress, ProfileField.Name, true)
                    scope.launch { updateName({ call(updateDisplayName, it) }, { nameError.value = it }, name, progress) }
                }, Modifier.padding(vertical = 8.dp), enabled = editable && name.value.isNotBlank() && ProfileField.Name !in progress.value) {
                    Text(stringResource(R.string.general_button_save))
                }
                OutlinedTextField(
                    email.value, { email.value = it }, Modifier.fillMaxWidth(),
                    enabled = editable && allowReconnect, label = { Text(stringResource(R.string.email_label)) },
                )
                if (nameError.value.isNotEmpty()) Text(nameError.value)
                Button({
                    NavUiHelper.setProgress(progress, ProfileField.Email, true)
                    scope.launch { EmailUpdateJob(profile, { new, old -> call(updateEmail, new, old) }, email, emailResult, progress).run() }
                }, Modifier.padding(vertical = 8.dp), enabled = editable && allowReconnect && ProfileField.Email !in progress.value) {
                    Text(stringResource(R.string.change_email))
                }
                OutlinedTextField(birthDate.value, { birthDate.value = it }, Modifier.fillMaxWidth(), enabled = editable)
                Button({ scope.launch { updateBirthday({ call(updateBirthdayString, it) }, birthDate.value, progress) } }, Modifier.padding(vertical = 8.dp), enabled = editable && birthDate.value.isNotBlank() && ProfileField.Birthday !in progress.value) {
                    Text(stringResource(R.string.general_button_save))
                }
                TextButton({ scope.launch { ReloadUserJob(scaffoldState).run() } }) {
                    Text(stringResource(R.string.language_menu))
                }
            }
        }
    }

    /** Calls a compiled suspend reference ((arguments..., continuation) -> result or COROUTINE_SUSPENDED). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun call(function: Any, vararg args: Any?): Any? = suspendCancellableCoroutine { cont ->
        val continuation = cont as Continuation<Any?>
        val result = when (function) {
            is DispatchingFunction3 -> function(args[0], args[1], continuation)
            else -> (function as Function2<Any?, Any?, Any?>)(args[0], continuation)
        }
        if (result !== COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result))
    }
}
