package com.dorbelia.library.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.home.LoanViewModel
import app.navigation.NavigationHost
import app.routes.AppRoutes
import app.session.SessionReference
import app.ui.loans.LoanScreenContent
import app.ui.loans.MyListScreenContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.components.HeaderLogoClickHandler
import app.ui.components.MainNavigationHost
import com.dorbelia.core.models.Profile
import com.dorbelia.library.R
import com.dorbelia.library.navigation.NavBridge
import elridex.ElriDexFragmentReference

/**
 * The home tab's navigation: the header (MainNavigationHost) over a NavHost over the home routes (home, home/loans, home/reservations,
 * home/my_list; as app/ui/loans/AppNavGraph.kt registers them), opened at [startRoute].
 */
class DefaultNavProvider(val context: Context, val startRoute: String) {

    @Composable
    fun Navigation() {
        val fragment = LocalView.current.findFragment<HomeFragment>()
        // The same instance and key as the fragment's own viewModels delegate.
        val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[LoanViewModel::class.java] }
        val navController = rememberNavController()
        val profile by fragment.getMainActivity()!!.viewModel.profileState.subscribeAsState(Profile.fromMap(emptyMap(), ""))
        // The states and actions the first commit's home graph (AppNavGraph) hands its reservations and
        // my-list routes: a tapped book opens its page (session), the header's profile and help actions,
        // the my-list ids whose change reloads the list (BooksChangedEffect), and the routes' shared states.
        val session = remember(fragment) {
            SessionReference(2, fragment, HomeFragment::class.java, "openBook", "openBook(Ljava/lang/String;Lcom/dorbelia/core/models/MyListBook;)V", 0, 16)
        }
        val host = remember(fragment) { NavigationHost(fragment.getNavController()) }
        val onProfile = remember(fragment) { ElriDexFragmentReference(fragment, 12) }
        val onHelp = remember(fragment) { ElriDexFragmentReference(fragment, 13) }
        val canExit = remember { mutableStateOf<Any?>(null) }
        val advancedPrefs = remember { mutableStateOf<Any?>(null) }
        val myListIds = remember { mutableStateOf<Any?>(emptyList<String>()) }
        val isRefreshing = remember { mutableStateOf<Any?>(false) }
        val onRemoved = remember { mutableStateOf<Any?>(null) }
        val selectedBookTitle = remember { mutableStateOf<Any?>(null) }
        val reservationsContent = remember(viewModel, navController) {
            LoanScreenContent(canExit, viewModel, session, advancedPrefs, navController, host, onProfile, onHelp, onRemoved, selectedBookTitle)
        }
        val myListContent = remember(viewModel, navController) {
            MyListScreenContent(viewModel, session, canExit, myListIds, isRefreshing, navController, host, onProfile, onHelp, onRemoved, selectedBookTitle)
        }
        Column {
            // The home tab's header: logo, name, help and avatar on "home", a back header on the others
            // (a route opened on its own, route_fragment, goes back with the bottom bar's back instead),
            // on the primary colour, since its logo and name are drawn in the surface colour.
            if (startRoute == "home") MainNavigationHost(
                modifier = Modifier.background(MaterialTheme.colors.primary), navController = navController, username = profile.displayName,
                navBridge = remember(fragment) { HeaderLogoClickHandler(object : NavBridge { override val navController get() = fragment.getNavController() }) },
                onProfileClick = { ElriDexFragmentReference(fragment, 12)() }, onHelpClick = { ElriDexFragmentReference(fragment, 13)() },
                avatar = viewModel.avatarState.value, profile = profile, isEditable = true,
            )
            NavHost(navController, startDestination = startRoute) {
                // The home and loans routes' screens are in HomeRoutes.kt.
                composable("home") { HomeOverview(viewModel, navController, session) }
                composable(AppRoutes.LOANS) { LoansContent(viewModel) { SectionHeader(R.string.my_bookshelf, null) } }
                // The first commit's reservations and my-list route contents (as its AppNavGraph registers
                // them), kept up to date by the live reservations and list (HomeRoutes.kt).
                composable(AppRoutes.RESERVATIONS) { ReservationUpdates(viewModel); reservationsContent(this, it, currentComposer, 0) }
                composable(AppRoutes.MY_LIST) {
                    MyListUpdates(viewModel) { ids -> myListIds.value = ids }
                    myListContent(this, it, currentComposer, 0)
                }
            }
        }
    }

    companion object {
        val HOME_ROUTES = listOf("home", "home/loans", "home/reservations", "home/my_list")
    }
}
