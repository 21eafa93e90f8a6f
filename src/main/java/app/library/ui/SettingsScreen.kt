/*
 * Collects the view model's flows into lifecycle-aware State holders and passes them to
 * SettingsNavigation inside AppTheme. Collection runs only while the lifecycle is at least
 * started, and each State keeps its last value otherwise. The State objects are passed whole, so
 * their values are read inside SettingsNavigation, not here.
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
import dimens.Spacing
import listitems.MenuListItem
import messages.rememberMessageState
import settings.settingsItems
import app.theme.AppTheme
import app.profile.ProfileViewModel
import app.catalog.ActionDispatcher
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler

// SettingsContent (the settings list) is in SettingsContent.kt.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    viewModel: ProfileViewModel,
    onBack: ActionDispatcher,
    startRoute: String,
    onSubmit: SettingsResultHandler,
    onCancel: SettingsResultHandler,
    selectedTab: MutableIntState,
    onNavigate: ActionDispatcher,
    profileEditor: SettingsFragmentProvider,
    onOpenLink: ActionDispatcher,
    organizationId: String,
    organizationEditor: SettingsFragmentProvider,
) {
    val context = LocalContext.current
    // The controller is remembered, so the back stack survives recomposition but is lost when
    // SettingsScaffold leaves the composition.
    val navController = rememberNavController()
    // This scope is cancelled when SettingsScaffold leaves the composition.
    val scope = rememberCoroutineScope()

    val contactForm = viewModel.contactForm
    // Each collector gets an initial value so the first frame renders before any flow emits: empty
    // text, not loading, empty lists and maps, the connection state as it stands (the basic and
    // other-settings routes read it on their first frame when settings open at them).
    val name = contactForm.name.collectAsStateWithLifecycle("")
    val email = contactForm.email.collectAsStateWithLifecycle("")
    val message = contactForm.message.collectAsStateWithLifecycle("")

    val profileState = viewModel.profileState
    val isLoading = profileState.isLoading.collectAsStateWithLifecycle(false)
    // The flow's current value seeds the collector, so the first frame already shows the real UI
    // state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle(viewModel.uiState.value)
    val messages = rememberMessageState(viewModel.messages)
    // The sheet starts collapsed only on first composition, because both states are remembered.
    val scaffoldState = rememberBottomSheetScaffoldState(rememberBottomSheetState(BottomSheetValue.Collapsed))
    // This overload takes no initial value. The lifecycle library defines it for StateFlow, and it
    // starts from the flow's current value.
    val selectedOrganization = viewModel.selectedOrganization.collectAsStateWithLifecycle()
    val organizations = viewModel.organizations.collectAsStateWithLifecycle(emptyList())
    val organizationNames = viewModel.organizationNames.collectAsStateWithLifecycle(emptyMap())
    val affiliations = profileState.affiliations.collectAsStateWithLifecycle(emptyList())
    val selectedAffiliation = profileState.selectedAffiliation.collectAsStateWithLifecycle(null)
    val loanQuotas = viewModel.loanQuotas.collectAsStateWithLifecycle(emptyList())
    viewModel.notifications.collectAsStateWithLifecycle(emptyList())
    val profile = profileState.profile.collectAsStateWithLifecycle(Profile.fromMap(emptyMap(), ""))

    AppTheme(false) {
        // Every argument is positional, and several share a type. These are onBack, onNavigate and
        // onOpenLink; onSubmit and onCancel; and profileEditor and organizationEditor. The order
        // must therefore match SettingsNavigation exactly. A swap compiles and wires the wrong
        // callback.
        SettingsNavigation(
            navController,
            organizationId,
            messages,
            onBack,
            onNavigate,
            onOpenLink,
            organizationEditor,
            selectedOrganization,
            profile,
            viewModel,
            organizationNames,
            uiState,
            affiliations,
            selectedAffiliation,
            loanQuotas,
            startRoute,
            onSubmit,
            scaffoldState,
            scope,
            onCancel,
            organizations,
            context,
            name,
            email,
            message,
            isLoading,
            selectedTab,
            profileEditor,
        )
    }
}
