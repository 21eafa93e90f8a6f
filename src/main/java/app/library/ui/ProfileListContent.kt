/*
 * Builds the profile settings column: the settings section for the active profile, one row per
 * linked profile with its status, a sign-up heading, a terms text and a language button. The save
 * functions are only forwarded to the settings section, not called here. Both callbacks that need
 * suspension launch a job in the given scope against the bottom sheet scaffold state. A message
 * from the settings section is shown as a snackbar, and the language button expands the bottom
 * sheet.
 */
package app.library.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.screens.NavUiHelper
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderOrigin
import strings.capitalizeFirst
import components.IconTextButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locale.currentLocale
import profiles.LinkedProfileRow
import theme.AppDimensions
import com.dorbelia.library.R
import androidx.compose.material.BottomSheetScaffoldState

class ProfileListContent(
    private val profiles: List<BaseProfile>,
    private val activeProfile: BaseProfile,
    private val isConnected: Boolean,
    private val allowReconnect: Boolean,
    private val saveBirthday: suspend (String) -> Unit,
    private val saveEmail: suspend (String, String) -> Unit,
    private val saveName: suspend (String) -> Unit,
    private val saveGender: suspend (String) -> Unit,
    private val compact: Boolean,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val linkedProfiles: State<List<Pair<BaseProfile, ProfileStatus>>>,
) {

    @Composable
    fun render() {
        Column(modifier = Modifier.padding(horizontal = AppDimensions.padding)) {
            // True when any profile in the full list, not just the active one, comes from
            // UNILogin; an empty list gives false.
            val hasUniLogin = profiles.any { it.origin == ProviderOrigin.UNILogin }
            // The last argument starts a coroutine for each message and returns at once, without
            // waiting for the snackbar to close.
            NavUiHelper.ProfileSettingsSection(
                activeProfile,
                hasUniLogin,
                isConnected,
                allowReconnect,
                saveBirthday,
                saveEmail,
                saveName,
                saveGender,
                { message: String -> scope.launch { SuspendForwardJob(scaffoldState, message).run() } },
            )
            Spacer(Modifier.height(AppDimensions.padding))

            // Reading linkedProfiles.value here makes the column recompose when that State
            // changes; an empty list draws no rows, so the two spacers sit next to each other.
            for ((linkedProfile, status) in linkedProfiles.value) {
                LinkedProfileRow(linkedProfile, status)
            }

            Spacer(Modifier.height(AppDimensions.padding))
            // The inner string is passed in as the format argument of the outer one.
            Text(
                text = stringResource(R.string.join_with_account, stringResource(R.string.app_name)),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )

            // Extra side padding only when compact is set
            val sidePadding = if (compact) 104.dp else 0.dp
            // With compact set, 104 dp is added on each side, which narrows the text by 208 dp;
            // otherwise only the top and bottom padding applies.
            Text(
                text = stringResource(R.string.terms_intro, stringResource(R.string.app_name)),
                modifier = Modifier.fillMaxWidth().padding(
                    start = sidePadding,
                    top = AppDimensions.topPadding,
                    end = sidePadding,
                    bottom = AppDimensions.padding,
                ),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2,
            )

            // Button labelled with the display name of the current locale
            val resources = LocalContext.current.resources
            val displayName = currentLocale(resources).displayName
            // The click does not change the locale here; it only launches a job that expands the
            // scaffold's bottom sheet.
            IconTextButton(
                text = capitalizeFirst(displayName),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.primary,
                iconRes = R.drawable.ic_language,
                onClick = { scope.launch { ReloadUserJob(scaffoldState).run() } },
            )
        }
    }
}
