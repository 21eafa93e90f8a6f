package app.login2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.dialogs.ErrorDialog
import app.library3.MessageState
import app.login.LoginConfig
import app.login.LoginNavTarget
import app.login.LoginOptions
import app.login.LoginViewModel
import app.routes.LoginRoutes
import zc.Z

// Screen body: shows the error dialog while a dialog message is pending and hosts the login
// navigation graph inside a full-size surface.
@Composable
internal fun loginScreenContentBody(
    dialogMessage: MutableState<String?>,
    navController: NavHostController,
    errorMessage: MessageState,
    serverAddress: MutableState<String>,
    isLoading: MutableState<Boolean>,
    username: MutableState<String>,
    loginViewModel: LoginViewModel,
    password: MutableState<String>,
    rememberCredentials: MutableState<Boolean>,
    loginOptions: LoginOptions,
    signInLauncher: h.g_2<*, *>,
    context: Context,
    scope: Mc.e_2,
    onNavigate: (LoginNavTarget) -> Unit,
    statusMessage: MessageState,
    selectionState: A0.B0_2,
    showServerPicker: MutableState<Boolean>,
    selectedServer: MutableState<String?>,
    loginConfig: LoginConfig,
    onClose: () -> Unit,
    defaultErrorText: String,
    validateServer: (String) -> Nb.m_2,
    subtitleText: String,
    authState: MutableState<String?>
) {
    // The dialog shows whenever the message is non-null; clearing it to null on dismiss is what
    // hides the dialog again, so anything that sets a message reopens it.
    val message = dialogMessage.value
    // Only presence is checked here; the message text itself is not passed to the dialog.
    if (message != null) {
        ErrorDialog(onDismiss = { dialogMessage.value = null })
    }
    // The dialog is emitted before the surface, so both appear together rather than the dialog
    // replacing the login graph.
    Surface(modifier = Modifier.fillMaxSize().Z()) {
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
            defaultErrorText,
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
    errorMessage: MessageState,
    serverAddress: MutableState<String>,
    isLoading: MutableState<Boolean>,
    username: MutableState<String>,
    loginViewModel: LoginViewModel,
    password: MutableState<String>,
    rememberCredentials: MutableState<Boolean>,
    loginOptions: LoginOptions,
    signInLauncher: h.g_2<*, *>,
    context: Context,
    scope: Mc.e_2,
    onNavigate: (LoginNavTarget) -> Unit,
    statusMessage: MessageState,
    selectionState: A0.B0_2,
    showServerPicker: MutableState<Boolean>,
    selectedServer: MutableState<String?>,
    loginConfig: LoginConfig,
    onClose: () -> Unit,
    defaultErrorText: String,
    dialogMessage: MutableState<String?>,
    validateServer: (String) -> Nb.m_2,
    subtitleText: String,
    authState: MutableState<String?>
) {
    // The start route is where the graph opens; destinations registered under other routes are
    // reached only through navController.
    NavHost(navController = navController, startDestination = LoginRoutes.START) {
        // Arguments keep their identity as state holders, so changes made inside any destination
        // are seen by every other destination and by this screen.
        loginDestinations(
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
            defaultErrorText,
            validateServer,
            subtitleText,
            authState
        )
    }
}
