@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.library.ui

import android.content.Context
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import app.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler

/**
 * The settings screen's navigation host, as SettingsScaffold calls it inside its theme: its body is
 * the compiled content lambda AppNavigationContent, whose 28 captured values are these arguments in
 * the same order (the route the host starts at, the fragment's back / sign-out / help actions, the
 * provider and result callbacks, and the states each settings route reads).
 */
@Composable
fun SettingsNavigation(
    navController: NavHostController,
    startRoute: String,
    messages: ObservableStateWrapper,
    onBack: ActionDispatcher,
    onSignOut: ActionDispatcher,
    onHelp: ActionDispatcher,
    routeArgs: SettingsFragmentProvider,
    selectedOrganization: MutableState<*>,
    profile: MutableState<*>,
    viewModel: ProfileViewModel,
    organizationNames: MutableState<*>,
    uiState: MutableState<*>,
    affiliations: MutableState<*>,
    selectedAffiliation: MutableState<*>,
    loanQuotas: MutableState<*>,
    title: String,
    onLanguage: SettingsResultHandler,
    scaffoldState: BottomSheetScaffoldState,
    scope: CoroutineScope,
    onSignIn: SettingsResultHandler,
    organizations: MutableState<*>,
    context: Context,
    name: MutableState<*>,
    email: MutableState<*>,
    message: MutableState<*>,
    isLoading: MutableState<*>,
    selectedTab: MutableIntState,
    logoutAction: SettingsFragmentProvider,
) {
    AppNavigationContent(
        navController, startRoute, messages, onBack, onSignOut, onHelp, routeArgs, selectedOrganization, profile,
        viewModel, organizationNames, uiState, affiliations, selectedAffiliation, loanQuotas, title, onLanguage,
        scaffoldState, scope, onSignIn, organizations, context, name, email, message, isLoading, selectedTab,
        logoutAction,
    )()
}
