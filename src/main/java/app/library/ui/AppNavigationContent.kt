@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.library.ui


import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.compose.material.BottomSheetScaffoldState
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.MutableIntState
import app.profile.ProfileViewModel
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler
import app.library3.ThemeBackgroundHolder
import androidx.navigation.compose.NavHost

/**
 * Top-level composable that fills the screen with the default background and hosts all settings
 * routes under startRoute.
 */
class AppNavigationContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val appViewModel: ObservableStateWrapper,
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
) {

    @Composable
    operator fun invoke() {
        // RectangleShape keeps the background square so no rounding clips the nav host edges.
        val modifier = Modifier
            .fillMaxSize()
            .background(Color(ThemeBackgroundHolder.DefaultBackground.defaultColor.toULong()), RectangleShape)

        // The builder is rebuilt on every recomposition and captures the current state holders,
        // which each destination then reads at render time.
        val builder = NavHostContent(
            appViewModel,
            navController,
            settingsRepo,
            userRepo,
            bookRepo,
            routeArgs,
            sessionState,
            uiState,
            navigator,
            dialogState,
            searchState,
            filterState,
            selectionState,
            listState,
            title,
            themeParams,
            scaffoldState,
            scope,
            appTheme,
            startDestination,
            context,
            loadingState,
            errorState,
            refreshState,
            emptyState,
            scrollState,
            logoutAction
        )

        // The null slots leave the host's optional arguments at their defaults; builder registers
        // the routes, and startRoute must be one of those routes.
        NavHost(navController, startRoute, modifier, builder = builder)
    }
}
