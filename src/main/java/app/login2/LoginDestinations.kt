package app.login2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import app.ui.loans.AccountSetupCallbacks
import kotlinx.coroutines.CoroutineScope

/**
 * The login routes of the first commit's login screen (loginScreenContentNavHost): NavHostBuilder's
 * login variant, which takes these arguments in this order, registers them on this graph.
 */
internal fun NavGraphBuilder.loginDestinations(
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
    bookshelfState: MutableState<Any?>,
) = NavHostBuilder(
    uiState, navController, backStackState, settingsState, navState, readerState, viewModel, searchState, filterState,
    resultHandler, launcher, context, dispatcher, sessionCheck, signUpErrorState, composeState, downloadState, syncState,
    sessionViewModel, onNavigate, startDestination, callback, appVersion, bookshelfState,
)(this)
