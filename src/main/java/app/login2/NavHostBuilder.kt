/*
 * Registers one of two sets of navigation destinations on a NavGraphBuilder when invoked. The
 * public constructor takes login dependencies and sets variant 0, while the internal constructor
 * takes profile states and action handlers and sets variant 1. Both fill the same fields, several
 * typed Any?, and invoke casts those fields back to the types its branch expects, so each
 * constructor's slot mapping and its branch's casts must agree. Every route is added through
 * addNavigationDestination with a content object or lambda built from the stored fields.
 */
package app.login2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.catalog.ActionDispatcher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.User
import groups.Graph
import androidx.activity.result.ActivityResultLauncher
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ScaffoldState
import app.player.ui.ProfileScreen
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.routes.AppRoutes
import app.routes.LoginRoutes
import app.ui.CountrySelectionLambda
import app.library3.ObservableStateWrapper
import app.ui.loans.ScreenLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.screens.LoginOptionsLambda
import androidx.compose.foundation.lazy.LazyListState

// Both variants share the same slots; the untyped ones hold different types depending on the variant.
class NavHostBuilder : (NavGraphBuilder) -> Unit {
    /**
     * Set only by the constructors, 0 in the login one and 1 in the internal one; invoke treats 0
     * as login and any other value as profile.
     */
    val variant: Int
    val uiState: MutableState<Any?>
    /**
     * Holds an ObservableStateWrapper for login and the bookActions dispatcher for profile.
     */
    val signUpErrorState: Any?
    val viewModel: Any?
    val backStackState: ObservableStateWrapper
    /**
     * A LoginResultHandler for login; the LazyListState list holder for profile.
     */
    val resultHandler: Any?
    val settingsState: MutableState<Any?>
    /**
     * An ActivityResultLauncher<Unit> for login; the libraryActions dispatcher for profile.
     */
    val launcher: Any?
    val context: Any?
    val readerState: MutableState<Any?>
    val searchState: MutableState<Any?>
    val navState: MutableState<Any?>
    val filterState: MutableState<Any?>
    /**
     * A CoroutineScope for login; the ProfileViewModel for profile.
     */
    val dispatcher: Any?
    val downloadState: MutableState<Any?>
    /**
     * AccountSetupCallbacks for login; a BookActionHandler for profile.
     */
    val sessionCheck: Any?
    val syncState: MutableState<Any?>
    val bookshelfState: MutableState<Any?>
    val navController: NavController
    val composeState: Any?
    val sessionViewModel: Any?
    val onNavigate: Any?
    val startDestination: Any?
    val appVersion: Any?
    val callback: Any?

    internal constructor(
        uiState: MutableState<Any?>,
        settingsState: MutableState<Any?>,
        readerState: MutableState<Any?>,
        searchState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        downloadState: MutableState<Any?>,
        syncState: MutableState<Any?>,
        bookshelfState: MutableState<Any?>,
        favoritesState: MutableState<Any?>,
        localeState: MutableState<Any?>,
        prefsState: MutableState<Any?>,
        profileState: MutableState<Any?>,
        profileStateHolder: MutableIntState,
        navState: MutableState<Any?>,
        bookActions: ActionDispatcher,
        catalogActions: ActionDispatcher,
        libraryActions: ActionDispatcher,
        loanActions: ActionDispatcher,
        shelfActions: ActionDispatcher,
        profileEvents: BookActionHandler,
        profileViewModel: ProfileViewModel,
        navController: NavController,
        backStackState: ObservableStateWrapper,
        uiHolder: LazyListState
    ) {
        // Selects the profile branch of invoke, whose casts assume exactly the slot assignments
        // below.
        variant = 1
        this.uiState = uiState
        // Five ActionDispatcher arguments fill separate slots; swapping two of them changes which
        // handler ProfileScreen gets, and no cast catches it.
        signUpErrorState = bookActions
        viewModel = catalogActions
        this.backStackState = backStackState
        // The list holder goes into resultHandler, which the profile branch casts back to
        // LazyListState.
        resultHandler = uiHolder
        this.settingsState = settingsState
        launcher = libraryActions
        // ProfileScreen receives the dispatchers in the order book, catalog, library, loan, shelf,
        // the same order as these parameters.
        context = loanActions
        this.readerState = readerState
        this.searchState = searchState
        this.navState = navState
        this.filterState = filterState
        // dispatcher holds the ProfileViewModel here, not a CoroutineScope as in the login
        // constructor.
        dispatcher = profileViewModel
        this.downloadState = downloadState
        sessionCheck = profileEvents
        this.syncState = syncState
        this.bookshelfState = bookshelfState
        this.navController = navController
        // The favorites, locale, prefs and profile states land in composeState, onNavigate,
        // startDestination and appVersion; ProfileScreen casts them to MutableState of Any?,
        // Graph, List<*> and Stat.
        composeState = favoritesState
        // The int state goes into sessionViewModel, which the profile branch casts to
        // MutableIntState.
        sessionViewModel = profileStateHolder
        onNavigate = localeState
        startDestination = prefsState
        appVersion = profileState
        callback = shelfActions
    }

    /**
     * Casts to generic types such as MutableState<Graph> or ActivityResultLauncher<Unit> check
     * only the raw class at runtime, so a wrong type argument only surfaces where a value is later
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: NavGraphBuilder) {
        // Each instance registers just one route set, because variant never changes after
        // construction.
        when (variant) {
            // Ten login routes; every cast here matches the parameter type the login constructor
            // stored, since only that constructor sets 0.
            0 -> {
                addNavigationDestination(builder, LoginRoutes.LOGIN_INITIAL, NavGraphLambda(backStackState, navController, uiState, navState, settingsState))
                addNavigationDestination(builder, LoginRoutes.LOGIN_OPTIONS, LoginOptionsLambda(backStackState, navController, viewModel as LibraryAccountViewModel, navState, readerState, searchState, resultHandler as LoginResultHandler, launcher as ActivityResultLauncher<Unit>, context as Context, dispatcher as CoroutineScope))
                // The casts in the earlier call smart-cast these val fields, so this and later
                // calls can pass launcher, resultHandler, context, dispatcher and viewModel
                // without casting again.
                addNavigationDestination(builder, LoginRoutes.FEIDE_LOGIN, ScreenLambda(backStackState, navController, navState, launcher, resultHandler, context, dispatcher, viewModel, readerState))
                addNavigationDestination(builder, LoginRoutes.LOGIN_SIGN_UP, AccountSetupScreen(viewModel, navState, navController, sessionCheck as AccountSetupCallbacks, signUpErrorState as ObservableStateWrapper, composeState as ScaffoldState, filterState, searchState, settingsState, downloadState))
                // Email and UniLogin share ComposableRouteBuilder with identical arguments; the
                // trailing 0 or 1 picks which ScreenContent it shows.
                addNavigationDestination(builder, LoginRoutes.LOGIN_EMAIL, ComposableRouteBuilder(backStackState, navController, settingsState, sessionViewModel as LoginFragmentProvider, dispatcher, viewModel, onNavigate as () -> Unit, 0))
                addNavigationDestination(builder, LoginRoutes.UNILOGIN_LOGIN, ComposableRouteBuilder(backStackState, navController, settingsState, sessionViewModel, dispatcher, viewModel, onNavigate, 1))
                // SKOLON_LOGIN reuses ScreenLambda with a different argument list from
                // FEIDE_LOGIN, including startDestination as a String.
                addNavigationDestination(builder, LoginRoutes.SKOLON_LOGIN, ScreenLambda(settingsState, syncState, sessionViewModel, viewModel, dispatcher, navController, backStackState, startDestination as String, onNavigate))
                // callback and appVersion are read only by this route in the login branch.
                addNavigationDestination(builder, LoginRoutes.COUNTRY_SELECTION, CountrySelectionLambda(navState, callback as (Any?) -> Unit, appVersion as String, composeState, navController, bookshelfState))
                addNavigationDestination(builder, LoginRoutes.LOGIN_SIGN_UP_OPTIONS, ScreenContentLambda(uiState, viewModel, onNavigate, navState, 1))
                // SIGNING_IN takes loginScreenLayout as is, using no field of this instance.
                addNavigationDestination(builder, LoginRoutes.SIGNING_IN, loginScreenLayout)
            }

            else -> {
                // The profile route is the plain string, not an AppRoutes constant.
                // ProfileScreen is a composable function: the route's content is a composable lambda calling it.
                val profileContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
                    ProfileScreen(
                        entry, uiState as MutableState<Boolean>, settingsState as MutableState<User?>, readerState as MutableState<BaseProfile>,
                        searchState, filterState, downloadState, syncState, bookshelfState,
                        composeState as MutableState<Any?>, onNavigate as MutableState<Graph>, startDestination as MutableState<List<*>>,
                        appVersion as MutableState<Stat>, sessionViewModel as MutableIntState, navState,
                        signUpErrorState as ActionDispatcher, viewModel as ActionDispatcher, launcher as ActionDispatcher,
                        context as ActionDispatcher, callback as ActionDispatcher, sessionCheck as BookActionHandler,
                        dispatcher as ProfileViewModel, navController, backStackState, resultHandler as LazyListState
                    )
                }
                // The casts inside profileContent run each time the destination is composed, not
                // while the graph is built, so a mismatched slot fails only when the profile route
                // is shown.
                addNavigationDestination(builder, "profile", profileContent)
                // The trailing number picks the content inside ScreenContentLambda; 1 is the login
                // sign-up options and 5 is the whole reading history (the history section's "show all").
                addNavigationDestination(builder, AppRoutes.ALL_HISTORY_BOOKS, ScreenContentLambda(dispatcher, sessionCheck, composeState, navController, 5))
            }
        }
    }

    /**
     * Login constructor: sets variant 0 and stores each argument in the field of the same name.
     * Nine of its parameters are MutableState<Any?>, so positional callers can swap two of them
     * without a compile error.
     */
    constructor(
        uiState: MutableState<Any?>,
        navController: NavController,
        backStackState: ObservableStateWrapper,
        settingsState: MutableState<Any?>,
        navState: MutableState<Any?>,
        readerState: MutableState<Any?>,
        viewModel: LibraryAccountViewModel,
        searchState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        resultHandler: LoginResultHandler,
        launcher: ActivityResultLauncher<Unit>,
        context: Context,
        dispatcher: CoroutineScope,
        sessionCheck: AccountSetupCallbacks,
        signUpErrorState: ObservableStateWrapper,
        composeState: ScaffoldState,
        downloadState: MutableState<Any?>,
        syncState: MutableState<Any?>,
        sessionViewModel: LoginFragmentProvider,
        onNavigate: () -> Unit,
        startDestination: String,
        callback: (Any?) -> Unit,
        appVersion: String,
        bookshelfState: MutableState<Any?>
    ) {
        variant = 0
        this.backStackState = backStackState
        this.navController = navController
        this.uiState = uiState
        this.navState = navState
        this.settingsState = settingsState
        this.viewModel = viewModel
        this.readerState = readerState
        this.searchState = searchState
        this.resultHandler = resultHandler
        this.launcher = launcher
        this.context = context
        this.dispatcher = dispatcher
        // sessionCheck and signUpErrorState are read only by LOGIN_SIGN_UP's AccountSetupScreen.
        this.sessionCheck = sessionCheck
        this.signUpErrorState = signUpErrorState
        this.composeState = composeState
        this.filterState = filterState
        this.downloadState = downloadState
        // sessionViewModel is cast to LoginFragmentProvider for the email route and reused by
        // UniLogin and SKOLON_LOGIN.
        this.sessionViewModel = sessionViewModel
        this.onNavigate = onNavigate
        this.startDestination = startDestination
        this.syncState = syncState
        this.callback = callback
        this.appVersion = appVersion
        this.bookshelfState = bookshelfState
    }
}
