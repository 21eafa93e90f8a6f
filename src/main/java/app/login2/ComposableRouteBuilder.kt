/*
 * Serves as the composable content of a navigation route: it shows ErrorMessage bound to the
 * back-stack state, then wraps one of two ScreenContent composables in showCountryScreen.
 */
package app.login2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.LoginFragmentProvider
import kotlinx.coroutines.CoroutineScope
import app.ui.ScreenContent
import androidx.compose.animation.AnimatedContentScope
import app.ui.library.LibraryScreens.Companion.ErrorMessage
import app.library3.ObservableStateWrapper

class ComposableRouteBuilder(
    val backStackState: ObservableStateWrapper,
    val navController: NavController,
    val uiState: MutableState<Any?>,
    val sessionViewModel: LoginFragmentProvider,
    val coroutineScope: CoroutineScope,
    val authViewModel: app.login.LibraryAccountViewModel,
    val onNavigate: () -> Unit,
    val variant: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The wrapper must also be a MutableState at runtime or this cast throws; the String type
        // argument is not checked.
        ErrorMessage(backStackState as MutableState<String>)
        // Variant 0 calls the country-package ScreenContent, which also receives navController;
        // any other value invokes the imported ScreenContent's result as a (Composer, Int)
        // function with currentComposer and 0.
        when (variant) {
            0 -> showCountryScreen(navController) {
                app.ui.screens.accountsetup.country.ScreenContent(uiState, sessionViewModel, coroutineScope, authViewModel, navController, onNavigate)
            }

            else -> showCountryScreen(navController) {
                (ScreenContent(uiState, sessionViewModel, coroutineScope, authViewModel, onNavigate) as (androidx.compose.runtime.Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
}
