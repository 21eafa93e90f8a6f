package com.dorbelia.library.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.navigation.compose.rememberNavController
import app.library3.ObservableStateWrapper
import app.login.LoginFragmentProvider
import app.login.LoginNavTarget
import app.login.LoginResultHandler
import app.login2.LoginAttemptCoroutine
import app.login2.LogIfNotDefault
import app.login2.loginScreenContentBody
import app.login2.StartupRedirect
import app.routes.LoginRoutes
import app.signup.SignUpMethod
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.Country
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The login screen of LoginFragment: the first commit's loginScreenContentBody, one NavHost whose
 * routes (initial, options, e-mail, sign-up, sign-up options, Feide, UNI-Login, Skolon, country
 * selection) are registered by the login NavHostBuilder. The states below are shared by all routes,
 * so a change made on one route is seen by the others.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(
    signUpMethod: SignUpMethod?,
    startDestination: String?,
    onSignUpFinished: (LoginNavTarget) -> Unit,
) {
    val view = LocalView.current
    val fragment = remember(view) { view.findFragment<LoginFragment>() }
    val viewModel = fragment.viewModel
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()

    // The signed-in user (a guest before sign-up), as the initial and sign-up routes read it.
    val userState = remember { mutableStateOf<Any?>(null) }
    // The sign-in providers Remote Config offers (LoginProviders): the builder's readerState, which the
    // provider route lists.
    val providerListState = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    val providersState = remember { mutableStateOf<Any?>(null) }
    // The sign-up method MainActivity asked for (null: the user chooses); the sign-up steps follow it.
    val signUpMethodState = remember { mutableStateOf<Any?>(signUpMethod) }
    val selectedLibraryId = remember { mutableStateOf<Any?>(null) }
    val skolonState = remember { mutableStateOf<Any?>(null) }
    val countriesState = remember { mutableStateOf<Any?>(emptyList<Country>()) }
    val appVersion = remember(context) {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    // The error text the routes show; clearing it on screen goes back to the view model's subject.
    val errorText = remember { mutableStateOf<Any?>("") }
    val errorState = remember(viewModel) { ObservableStateWrapper(errorText, viewModel.errorMessage) }
    // The organisation search text of sign-up; typing goes to the view model's debounced query.
    val searchText = remember { mutableStateOf<Any?>("") }
    val searchQueryState = remember(viewModel) { ObservableStateWrapper(searchText, viewModel.searchQuery) }
    DisposableEffect(viewModel) {
        val errors = viewModel.errorMessage.subscribe { errorText.value = it }
        val queries = viewModel.searchQuery.subscribe { searchText.value = it }
        val countries = viewModel.availableCountries.subscribe { countriesState.value = it }
        val users = viewModel.currentUser.subscribe { userState.value = it.value }
        val providers = viewModel.loginProviders.subscribe { providersState.value = it }
        val providerList = viewModel.providerList.subscribe { providerListState.value = it }
        onDispose {
            errors.dispose()
            queries.dispose()
            countries.dispose()
            users.dispose()
            providers.dispose()
            providerList.dispose()
        }
    }

    // Microsoft sign-in: the AppAuth answer comes back here and signs in with its code (loading meanwhile,
    // a failure shown as the login error).
    val microsoftLauncher = rememberLauncherForActivityResult(viewModel.microsoftAuthHelper.authContract) { response ->
        if (response != null) scope.launch {
            LoginAttemptCoroutine(viewModel, response, errorState, context.getString(R.string.error_generic), viewModel.isLoading).run()
        }
    }

    // The login state's reset after a finished sign-up (LoginFragment.onResume) shows the country
    // selection, which closes once the fragment has switched the country.
    LaunchedEffect(viewModel.authState.value) { StartupRedirect(viewModel.authState, navController)(this) }
    // The first commit's login screen body (its error dialog over the login graph; the graph's routes
    // are NavHostBuilder's login variant, its arguments in that order). The routes' snackbars (a
    // failed sign-up step's message) show in this scaffold's host.
    Scaffold(scaffoldState = scaffoldState) {
        loginScreenContentBody(
            // The Skolon route's state (its syncState): while it holds a message the body shows the error dialog.
            dialogMessage = skolonState,
            navController = navController,
            errorMessage = errorState,
            serverAddress = viewModel.isLoading as MutableState<Any?>,
            isLoading = viewModel.uiState as MutableState<Any?>,
            username = userState,
            loginViewModel = viewModel,
            password = providerListState,
            rememberCredentials = providersState,
            loginOptions = LoginResultHandler(fragment, 0),
            signInLauncher = microsoftLauncher,
            context = context,
            scope = scope,
            // The sign-up's birth-date picker: LoginFragment's showBirthdayPicker (kind 19), as the first
            // commit's login content hands it beside signupFinished (kind 18).
            onNavigate = AccountSetupCallbacks(19, fragment),
            statusMessage = searchQueryState,
            selectionState = scaffoldState,
            showServerPicker = signUpMethodState,
            selectedServer = selectedLibraryId,
            loginConfig = LoginFragmentProvider(fragment, 0),
            // After a sign-in on a login route: the guest of the sign-up options goes on to the sign-up
            // steps (which complete that guest account); anyone else is done.
            onClose = {
                if (viewModel.currentUser.value?.value?.isAnonymous == true) navController.navigate(LoginRoutes.LOGIN_SIGN_UP)
                else onSignUpFinished(LoginNavTarget.GoToLibrary)
            },
            startDestination = startDestination ?: LoginRoutes.LOGIN_INITIAL,
            validateServer = { country -> fragment.switchCountry(country as Country) },
            subtitleText = appVersion,
            authState = countriesState,
        )
        // The route LoginFragment was opened at goes on top of the login start (unless it is the
        // start), once the graph above is set.
        LaunchedEffect(navController, LogIfNotDefault(startDestination ?: LoginRoutes.LOGIN_INITIAL, navController, null) as suspend CoroutineScope.() -> Unit)
    }
}
