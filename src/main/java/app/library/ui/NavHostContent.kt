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

/**
 * Registers every settings and profile route on the graph, with each route handing its content
 * lambda only the shared state it reads.
 */
class NavHostContent(
    private val appViewModel: ObservableStateWrapper,
    private val navController: NavController,
    private val settingsRepo: ActionDispatcher,
    private val userRepo: ActionDispatcher,
    private val bookRepo: ActionDispatcher,
    private val routeArgs: SettingsFragmentProvider,
    private val sessionState: MutableState<*>,
    private val uiState: MutableState<*>,
    private val navigator: ProfileViewModel,
    private val dialogState: MutableState<*>,
    private val searchState: MutableState<*>,
    private val filterState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val listState: MutableState<*>,
    private val title: String,
    private val themeParams: SettingsResultHandler,
    private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val appTheme: SettingsResultHandler,
    private val startDestination: MutableState<*>,
    private val context: Context,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val refreshState: MutableState<*>,
    private val emptyState: MutableState<*>,
    private val scrollState: MutableIntState,
    private val logoutAction: SettingsFragmentProvider
) : Function1<NavGraphBuilder, Unit> {

    /**
     * Each route must be registered once, and startDestination elsewhere must name one of these
     * routes for the host to start.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.PROFILE_SETTINGS,
            ComposeScreenLambda(appViewModel, navController, settingsRepo, userRepo, bookRepo, routeArgs, sessionState, uiState)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.MY_LIBRARIES,
            NavGraphLambda(navigator, appViewModel, navController, dialogState, filterState, selectionState, listState)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.ADD_AFFILIATIONS,
            app.login2.NavGraphLambda(appViewModel, navigator, navController, settingsRepo, sessionState)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.SETTINGS_BASIC,
            app.ui.loans.ScreenContentLambda2(
                appViewModel,
                navigator,
                navController,
                title,
                themeParams,
                searchState,
                scaffoldState
            )
        )
        // The trailing 3 selects the login-information case inside ScreenContentLambda2, and the
        // argument order differs from the SETTINGS_BASIC call.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LOGIN_INFORMATION,
            app.ui.loans.ScreenContentLambda2(
                appViewModel,
                navController,
                navigator,
                searchState,
                scope,
                appTheme,
                startDestination,
                3
            )
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.SETTINGS_OTHER,
            ComposeScreenLambda(
                navigator,
                appViewModel,
                searchState,
                navController,
                settingsRepo,
                context,
                scope,
                userRepo
            )
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.CHANGE_PASSWORD,
            NavGraphLambda(appViewModel, navController, loadingState, errorState, refreshState, navigator, emptyState)
        )
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.ADD_EMAIL_CREDENTIAL,
            AppNavContentLambda(navigator, appViewModel, scrollState, logoutAction, sessionState, navController)
        )
        // Case 0 makes BackStackContent show the loan quota list read from listState, so that
        // state must hold a List.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LOAN_QUOTA,
            BackStackContent(navController, listState, 0)
        )
        // Case 1 selects the debug screen variant of ShelfContentLambda.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.DEBUG,
            ShelfContentLambda(1, navController, navigator)
        )
        // Case 4 selects the account-linking screen variant within the login lambda.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.LINK_SKOLON,
            app.login2.ScreenContentLambda(navigator, sessionState, appViewModel, navController, 4)
        )
        // This ScreenContentLambda2 is the app.ui one, not the app.ui.loans one used above; 4
        // selects its devices case.
        AppHelpers.addNavigationDestination(
            navGraphBuilder,
            AppRoutes.DEVICES,
            ScreenContentLambda2(navigator, navController, settingsRepo, 4)
        )
    }
}
