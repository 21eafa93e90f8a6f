package app.login2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import app.routes.LoginRoutes
import app.ui.library.LibraryScreens.Companion.ErrorDialog
import app.ui.loans.AccountSetupCallbacks
import kotlinx.coroutines.CoroutineScope

// Screen body: shows the error dialog while a dialog message is pending and hosts the login
// navigation graph inside a full-size surface. The destinations' arguments are NavHostBuilder's
// login variant's, in its order (serverAddress is its uiState, isLoading its navState, ...).
@Composable
internal fun loginScreenContentBody(
    dialogMessage: MutableState<Any?>,
    navController: NavHostController,
    errorMessage: ObservableStateWrapper,
    serverAddress: MutableState<Any?>,
    isLoading: MutableState<Any?>,
    username: MutableState<Any?>,
    loginViewModel: LibraryAccountViewModel,
    password: MutableState<Any?>,
    rememberCredentials: MutableState<Any?>,
    loginOptions: LoginResultHandler,
    signInLauncher: ActivityResultLauncher<Unit>,
    context: Context,
    scope: CoroutineScope,
    onNavigate: AccountSetupCallbacks,
    statusMessage: ObservableStateWrapper,
    selectionState: ScaffoldState,
    showServerPicker: MutableState<Any?>,
    selectedServer: MutableState<Any?>,
    loginConfig: LoginFragmentProvider,
    onClose: () -> Unit,
    startDestination: String,
    validateServer: (Any?) -> Unit,
    subtitleText: String,
    authState: MutableState<Any?>
) {
    // The dialog shows whenever the message is non-null; clearing it to null on dismiss is what
    // hides the dialog again, so anything that sets a message reopens it.
    val message = dialogMessage.value
    // Only presence is checked here; the message text itself is not passed to the dialog.
    if (message != null) {
        ErrorDialog(onDismissRequest = { dialogMessage.value = null })
    }
    // The dialog is emitted before the surface, so both appear together rather than the dialog
    // replacing the login graph.
    Surface(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // The same dialog state is forwarded so destinations can raise the dialog by setting a
        // message.
        loginScreenContentNavHost(
            navController,
            errorMessage,
            serverAddress,
            isLoading,
            username,
            loginViewModel,
            password,
            rememberCredentials,
            loginOptions,
            signInLauncher,
            context,
            scope,
            onNavigate,
            statusMessage,
            selectionState,
            showServerPicker,
            selectedServer,
            loginConfig,
            onClose,
            startDestination,
            dialogMessage,
            validateServer,
            subtitleText,
            authState
        )
    }
}

// Navigation host of the login flow, starting at the login start route.
@Composable
internal fun loginScreenContentNavHost(
    navController: NavHostController,
    errorMessage: ObservableStateWrapper,
    serverAddress: MutableState<Any?>,
    isLoading: MutableState<Any?>,
    username: MutableState<Any?>,
    loginViewModel: LibraryAccountViewModel,
    password: MutableState<Any?>,
    rememberCredentials: MutableState<Any?>,
    loginOptions: LoginResultHandler,
    signInLauncher: ActivityResultLauncher<Unit>,
    context: Context,
    scope: CoroutineScope,
    onNavigate: AccountSetupCallbacks,
    statusMessage: ObservableStateWrapper,
    selectionState: ScaffoldState,
    showServerPicker: MutableState<Any?>,
    selectedServer: MutableState<Any?>,
    loginConfig: LoginFragmentProvider,
    onClose: () -> Unit,
    startDestination: String,
    dialogMessage: MutableState<Any?>,
    validateServer: (Any?) -> Unit,
    subtitleText: String,
    authState: MutableState<Any?>
) {
    // The login start is where the graph opens (LoginScreen then navigates on to the route
    // LoginFragment was opened at); destinations registered under other routes are reached only
    // through navController.
    NavHost(navController = navController, startDestination = LoginRoutes.LOGIN_INITIAL) {
        // Arguments keep their identity as state holders, so changes made inside any destination
        // are seen by every other destination and by this screen.
        // NavHostBuilder's login variant takes these arguments in this order and registers the routes.
        NavHostBuilder(
            serverAddress,
            navController,
            errorMessage,
            username,
            isLoading,
            password,
            loginViewModel,
            rememberCredentials,
            showServerPicker,
            loginOptions,
            signInLauncher,
            context,
            scope,
            onNavigate,
            statusMessage,
            selectionState,
            selectedServer,
            dialogMessage,
            loginConfig,
            onClose,
            startDestination,
            validateServer,
            subtitleText,
            authState
        )(this)
    }
}
