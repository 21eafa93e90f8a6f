/*
 * Hosts the app's navigation graph. invoke builds a full-screen modifier painted with the theme's
 * default background. It then hands all the held state and callbacks except startRoute to a
 * NavHostContent, which registers the destinations, and gives both to NavHost together with
 * navController. The MutableState holders are passed on by reference, so every screen in the graph
 * works on the same state objects the caller created.
 */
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

class AppNavigationContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val messages: ObservableStateWrapper,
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
) {

    @Composable
    operator fun invoke() {
        // The Color(ULong) constructor reads its argument as Compose's packed color value, so
        // defaultColor must already hold a value in that packed form.
        val modifier = Modifier
            .fillMaxSize()
            .background(Color(ThemeBackgroundHolder.DefaultBackground.defaultColor.toULong()), RectangleShape)

        // NavHostContent takes messages before navController, the reverse of this class's order,
        // and many of its parameters share the type MutableState<*>. Because they are passed by
        // position, a swapped pair still compiles, so check each argument against NavHostContent's
        // constructor.
        val builder = NavHostContent(
            messages,
            navController,
            onBack,
            onSignOut,
            onHelp,
            routeArgs,
            selectedOrganization,
            profile,
            viewModel,
            organizationNames,
            uiState,
            affiliations,
            selectedAffiliation,
            loanQuotas,
            title,
            onLanguage,
            scaffoldState,
            scope,
            onSignIn,
            organizations,
            context,
            name,
            email,
            message,
            isLoading,
            selectedTab,
            logoutAction
        )

        // NavHost runs builder to create the graph, so startRoute has to be one of the routes
        // NavHostContent registers.
        NavHost(navController, startRoute, modifier, builder = builder)
    }
}
