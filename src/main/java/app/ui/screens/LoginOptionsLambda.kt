package app.ui.screens

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginResultHandler
import app.login.ui.LoginCallbacks
import app.ui.ScreenContent
import app.ui.library.LibraryScreens
import app.util2.ProviderButtons
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the login/options route: the login error dialog, then the provider choice (screen 1
 * of ScreenContent: the e-mail form when e-mail is enabled; under it a button per provider of
 * [providerList], which signs in as the provider route's buttons do). The form edits the view
 * model's login state ([viewState]), which its sign-in and the e-mail route read. The first commit's
 * is LoanScreenContent branch 2, out (README).
 */
@Suppress("UNCHECKED_CAST")
class LoginOptionsLambda(
    private val errorState: ObservableStateWrapper,
    private val navController: NavController,
    private val viewModel: LibraryAccountViewModel,
    private val viewState: MutableState<Any?>,
    private val providerList: MutableState<Any?>,
    private val providersState: MutableState<Any?>,
    private val resultHandler: LoginResultHandler,
    private val launcher: ActivityResultLauncher<Unit>,
    private val context: Context,
    private val scope: CoroutineScope,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        LibraryScreens.ErrorMessage(errorState as MutableState<String>)
        val options = ScreenContent(
            viewModel, viewState, providersState, navController, viewState, resultHandler, launcher, context, scope,
        ) as (androidx.compose.runtime.Composer, Int) -> Any?
        Column(Modifier.verticalScroll(rememberScrollState())) {
            options(androidx.compose.runtime.currentComposer, 0)
            ProviderButtons(providerList.value as List<*>, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                LoginCallbacks(launcher, resultHandler, context, scope, viewModel, 0))
        }
    }
}
