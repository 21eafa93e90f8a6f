/*
 * Draws the settings screen as one column: a header whose back icon calls onBack, a lazy list of
 * rows that settingsItems builds from the features result, the profile and the callbacks, and the
 * installed version name at the bottom. The screen keeps no state of its own beyond the cached
 * version string. Every action leaves through the passed callbacks and controller.
 */
package app.library.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import components.ScreenHeader
import app.downloads.Result
import dimens.Spacing
import listitems.MenuListItem
import messages.rememberMessageState
import settings.settingsItems
import app.theme.AppTheme
import app.profile.ProfileViewModel
import app.catalog.ActionDispatcher
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler
import com.dorbelia.library.R

/**
 * onBack, onNavigate, affiliationHandler and profileEditor may be null, and settingsItems receives
 * them as they are.
 */
@Composable
fun SettingsContent(
    navigationController: NavHostController,
    onBack: Function0<*>?,
    features: Result<*>?,
    logoutAction: () -> Unit,
    onNavigate: Function0<*>?,
    affiliationHandler: Function0<*>?,
    profile: BaseProfile,
    profileEditor: Function0<*>?,
) {
    val context = LocalContext.current
    val anonymous = profile.isAnonymous
    // The derived state reads no snapshot state. Its package lookup therefore runs once, on first
    // read, and remember keeps the result across recompositions.
    val versionText = remember {
        derivedStateOf {
            // A null versionName shows as an empty line instead of failing.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        }
    }

    // systemBarsPadding keeps the column clear of the status and navigation bars. The test tag
    // lets UI tests find the screen.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .testTag("settingsScrollContainer"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ScreenHeader(
            title = stringResource(R.string.settings_title),
            iconRes = R.drawable.ic_back,
            onIconClick = onBack,
        )

        // weight(1f) gives the list all the height the header and the version text leave. This
        // keeps the version pinned at the bottom instead of scrolling away with the rows.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The arguments are positional, so their order must match settingsItems' parameters.
            settingsItems(
                features,
                anonymous,
                navigationController,
                onNavigate,
                affiliationHandler,
                profile,
                profileEditor,
                logoutAction,
            )
        }

        Text(
            text = versionText.value,
            modifier = Modifier.padding(vertical = Spacing.medium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
