package app.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.library.ui.EmailUpdateJob
import app.library.ui.ProfileActionLambda
import app.ui.components.invokeComposable
import app.library.ui.ProfileField
import app.library.ui.ResultKey
import app.library.ui.updateBirthday
import app.library.ui.updateName
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R
import kotlinx.coroutines.launch

/** Navigation and screen-state helpers shared by the screens. */
object NavUiHelper {
    /** Id counter shared by the reader publications for their bridge requests and timelines. */
    @JvmField
    var nextId: Int = 0

    /** The same shared counter, read and advanced by the PDF publication. */
    var nextRequestId: Int
        get() = nextId
        set(value) {
            nextId = value
        }

    /**
     * A screen of a route: [topBar] above [content]. [title] (a string resource; 0 for none) names
     * the pane; while [isSearchActive] is set, back closes the search instead of leaving the route.
     */
    @Composable
    fun show(title: Int, isSearchActive: MutableState<Boolean>, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
        BackHandler(isSearchActive.value) { isSearchActive.value = false }
        val paneName = if (title != 0) stringResource(title) else null
        Column(Modifier.fillMaxSize().semantics { if (paneName != null) paneTitle = paneName }) {
            topBar()
            content()
        }
    }

    /** Adds a destination for [route] whose content is the compiled composable lambda [content]. */
    @JvmStatic
    fun composableRoute(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }

    /** Opens the system share sheet for [text] under the chooser title [title]. */
    @JvmStatic
    fun shareText(context: Context, text: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, title))
    }

    /** Marks [key] as loading (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setLoading(state: MutableState<Set<T>>, key: T, loading: Boolean) = toggleKey(state, key, loading)

    /** Marks [key] as being updated (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setUpdating(state: MutableState<Set<T>>, key: T, updating: Boolean) = toggleKey(state, key, updating)

    /** Marks [key] as in progress (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setProgress(state: MutableState<Set<T>>, key: T, inProgress: Boolean) = toggleKey(state, key, inProgress)

    /**
     * The settings list's basic-information form (the first commit's ProfileListContent): the profile's name, e-mail and
     * birth date, saved while [isConnected] by the first commit's jobs (updateName through [saveName], EmailUpdateJob
     * through [saveEmail] (new, old), updateBirthday through [saveBirthday]); a profile held by UNI-Login
     * ([providerManaged]) can't edit them, the e-mail only when [canChangeEmail]; a failed name change goes to [showMessage].
     */
    @Composable
    fun ProfileSettingsSection(
        profile: BaseProfile,
        providerManaged: Boolean,
        isConnected: Boolean,
        canChangeEmail: Boolean,
        saveBirthday: suspend (String) -> Unit,
        saveEmail: suspend (String, String) -> Unit,
        saveName: suspend (String) -> Unit,
        saveGender: suspend (String) -> Unit,
        showMessage: (String) -> Unit,
    ) = ProfileSettingsSection(profile, providerManaged, isConnected, canChangeEmail, saveBirthday, saveEmail, saveName,
        saveGender, showMessage, currentComposer, 0)

    /** The compiled form; its restart is the first commit's ProfileActionLambda kind 0, which calls this again. */
    @JvmName("ProfileSettingsSectionCompiled")
    fun ProfileSettingsSection(
        profile: BaseProfile,
        providerManaged: Boolean,
        isConnected: Boolean,
        canChangeEmail: Boolean,
        saveBirthday: suspend (String) -> Unit,
        saveEmail: suspend (String, String) -> Unit,
        saveName: suspend (String) -> Unit,
        saveGender: suspend (String) -> Unit,
        showMessage: (String) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-585531293)
        invokeComposable(composer, 0) {
            ProfileSettingsForm(profile, providerManaged, isConnected, canChangeEmail, saveBirthday, saveEmail, saveName, showMessage)
        }
        composer.endRestartGroup()?.updateScope(ProfileActionLambda(0, profile, providerManaged, isConnected, canChangeEmail,
            saveBirthday, saveEmail, saveName, saveGender, showMessage, changed))
    }

    @Composable
    private fun ProfileSettingsForm(
        profile: BaseProfile,
        providerManaged: Boolean,
        isConnected: Boolean,
        canChangeEmail: Boolean,
        saveBirthday: suspend (String) -> Unit,
        saveEmail: suspend (String, String) -> Unit,
        saveName: suspend (String) -> Unit,
        showMessage: (String) -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val editable = isConnected && !providerManaged
        val name = remember(profile.displayName) { mutableStateOf(profile.displayName) }
        val email = remember(profile.email) { mutableStateOf(profile.email) }
        val birthDate = remember(profile.birthDate) { mutableStateOf(profile.birthDate ?: "") }
        val progress = remember { mutableStateOf(emptySet<ProfileField>()) }
        val emailResult = remember { mutableStateOf<ResultKey?>(null) }
        Column {
            OutlinedTextField(
                name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("settingsNameField"),
                enabled = editable, label = { Text(stringResource(R.string.your_name)) },
            )
            Button({
                setUpdating(progress, ProfileField.Name, true)
                scope.launch { updateName(saveName, showMessage, name, progress) }
            }, Modifier.padding(vertical = 8.dp), enabled = editable && name.value.isNotBlank() && ProfileField.Name !in progress.value) {
                Text(stringResource(R.string.general_button_save))
            }
            OutlinedTextField(
                email.value, { email.value = it }, Modifier.fillMaxWidth(),
                enabled = editable && canChangeEmail, label = { Text(stringResource(R.string.email_label)) },
            )
            Button({
                setProgress(progress, ProfileField.Email, true)
                scope.launch { EmailUpdateJob(profile, saveEmail, email, emailResult, progress).run() }
            }, Modifier.padding(vertical = 8.dp), enabled = editable && canChangeEmail && ProfileField.Email !in progress.value) {
                Text(stringResource(R.string.change_email))
            }
            OutlinedTextField(birthDate.value, { birthDate.value = it }, Modifier.fillMaxWidth(), enabled = editable, label = { Text(stringResource(R.string.opcasso_date)) })
            Button({ scope.launch { updateBirthday(saveBirthday, birthDate.value, progress) } }, Modifier.padding(vertical = 8.dp), enabled = editable && birthDate.value.isNotBlank() && ProfileField.Birthday !in progress.value) {
                Text(stringResource(R.string.general_button_save))
            }
        }
    }

    private fun <T> toggleKey(state: MutableState<Set<T>>, key: T, on: Boolean) {
        state.value = if (on) state.value + key else state.value - key
    }
}
