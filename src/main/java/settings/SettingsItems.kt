package settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.library.ui.LazyItemContent
import app.library.ui.SettingsItemType
import app.library.ui.SettingsMenuItem
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R
import com.dorbelia.library.MainActivity
import app.downloads.Result

/**
 * The settings menu's rows: the five rows that open a settings page (LazyItemContent variants 0-4:
 * my libraries, personal information, login information, devices, other), disabled for an
 * [anonymous] profile; the help row calling [onNavigate]; the debug row calling
 * [affiliationHandler] (the step to the debug route); and the log-out button ("log in" for an
 * anonymous profile), which signs a signed-in profile out and then calls [logoutAction].
 */
fun LazyListScope.settingsItems(
    features: Result<*>?,
    anonymous: Boolean,
    navController: NavHostController,
    onNavigate: Function0<*>?,
    affiliationHandler: Function0<*>?,
    profile: BaseProfile,
    profileEditor: Function0<*>?,
    logoutAction: () -> Unit,
) {
    for (variant in 0..4) {
        // LazyItemContent is the compiled item body: (LazyItemScope, Composer, changed).
        @Suppress("UNCHECKED_CAST")
        item(content = LazyItemContent(anonymous, navController, variant) as @Composable LazyItemScope.() -> Unit)
    }
    item { SettingsMenuItem(SettingsItemType.Help, onClick = { onNavigate?.invoke() }) }
    if (affiliationHandler != null) {
        item { SettingsMenuItem(SettingsItemType.Debug, onClick = { affiliationHandler.invoke() }) }
    }
    item {
        val activity = LocalContext.current as? MainActivity
        val onClick = {
            // The app's own sign-out (the selected project's Auth, device session, providers' sessions).
            if (!profile.isAnonymous) activity?.signOut()
            logoutAction()
        }
        val modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("settingsLogoutButton")
        if (profile.isAnonymous) {
            Button(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.log_in)) }
        } else {
            OutlinedButton(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.log_out)) }
        }
    }
}
