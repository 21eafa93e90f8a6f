/*
 * Declares every destination of the app's navigation graph. NavHost calls invoke with its
 * NavGraphBuilder, and each AppHelpers.addNavigationDestination call pairs one AppRoutes constant
 * with a content object built from the shared state and callbacks. The same messages, viewModel,
 * navController and MutableState holders go to several screens, so a value one screen stores in,
 * for example, selectedOrganization or uiState is the value the others later read. Routes not
 * added here are not part of the graph.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.library.ui


import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.compose.material.BottomSheetScaffoldState
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableIntState
import app.profile.ProfileViewModel
import app.routes.AppRoutes
import app.ui.AppNavContentLambda
import app.ui.ComposeScreenLambda
import app.ui.ScreenContentLambda2
import app.util2.AppHelpers
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler

class NavHostContent(
    private val messages: ObservableStateWrapper,
    private val navController: NavController,
    private val onBack: ActionDispatcher,
    private val onSignOut: ActionDispatcher,
    private val onHelp: ActionDispatcher,
    private val routeArgs: SettingsFragmentProvider,
    private val selectedOrganization: MutableState<*>,
    private val profile: MutableState<*>,
    private val viewModel: ProfileViewModel,
    private val organizationNames: MutableState<*>,
    private val uiState: MutableState<*>,
    private val affiliations: MutableState<*>,
    private val selectedAffiliation: MutableState<*>,
    private val loanQuotas: MutableState<*>,
    private val title: String,
    private val onLanguage: SettingsResultHandler,
    private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val onSignIn: SettingsResultHandler,
    private val organizations: MutableState<*>,
    private val context: Context,
    private val name: MutableState<*>,
    private val email: MutableState<*>,
    private val message: MutableState<*>,
    private val isLoading: MutableState<*>,
    private val selectedTab: MutableIntState,
    private val logoutAction: SettingsFragmentProvider
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // PROFILE_SETTINGS, ADD_AFFILIATIONS, ADD_EMAIL_CREDENTIAL and LINK_SKOLON all receive
        // selectedOrganization, so these four screens share one selected-organization value.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.PROFILE_SETTINGS,
            ComposeScreenLambda(messages, navController, onBack, onSignOut, onHelp, routeArgs, selectedOrganization, profile)
        )
        // NavGraphLambda here is the one from this package, unlike app.login2.NavGraphLambda
        // below. It gets the same loanQuotas state that LOAN_QUOTA casts to a List, so anything
        // stored there must stay a List.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.MY_LIBRARIES,
            NavGraphLambda(viewModel, messages, navController, organizationNames, affiliations, selectedAffiliation, loanQuotas)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.ADD_AFFILIATIONS,
            app.login2.NavGraphLambda(messages, viewModel, navController, onBack, selectedOrganization)
        )
        // The two app.ui.loans.ScreenContentLambda2 destinations call different constructors of
        // that class, told apart only by their argument lists. DEVICES instead uses the imported
        // app.ui.ScreenContentLambda2, a separate class with the same simple name.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.SETTINGS_BASIC,
            app.ui.loans.ScreenContentLambda2(
                messages,
                viewModel,
                navController,
                title,
                onLanguage,
                uiState,
                scaffoldState
            )
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LOGIN_INFORMATION,
            app.ui.loans.ScreenContentLambda2(
                messages,
                navController,
                viewModel,
                uiState,
                scope,
                onSignIn,
                organizations,
                3
            )
        )
        // ComposeScreenLambda is built with two different argument lists, one for PROFILE_SETTINGS
        // and one for SETTINGS_OTHER; of the two, only SETTINGS_OTHER receives context and scope.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.SETTINGS_OTHER,
            ComposeScreenLambda(
                viewModel,
                messages,
                uiState,
                navController,
                onBack,
                context,
                scope,
                onSignOut
            )
        )
        // CHANGE_PASSWORD is the only destination registered here that is given name, email,
        // message and isLoading, so no other screen of this graph sees those holders.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.CHANGE_PASSWORD,
            NavGraphLambda(messages, navController, name, email, message, viewModel, isLoading)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.ADD_EMAIL_CREDENTIAL,
            AppNavContentLambda(viewModel, messages, selectedTab, logoutAction, selectedOrganization, navController)
        )
        // Case 0 makes BackStackContent show the loan quota list read from loanQuotas, so that
        // state must hold a List.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LOAN_QUOTA,
            BackStackContent(navController, loanQuotas, 0)
        )
        // ShelfContentLambda also resolves from this package. The DEBUG route is registered
        // unconditionally, so it is part of every graph this builder creates.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.DEBUG,
            ShelfContentLambda(1, navController, viewModel)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LINK_SKOLON,
            app.login2.ScreenContentLambda(viewModel, selectedOrganization, messages, navController, 4)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.DEVICES,
            ScreenContentLambda2(viewModel, navController, onBack, 4)
        )
    }
}
