package com.dorbelia.library.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.home.LoanViewModel
import app.routes.AppRoutes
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
 * home/my_list; see app/ui/loans/AppNavGraph.kt), opened at [startRoute].
 */
class DefaultNavProvider(val context: Context, val startRoute: String) {

    @Composable
    fun Navigation() {
        val fragment = LocalView.current.findFragment<HomeFragment>()
        // The same instance and key as the fragment's own viewModels delegate.
        val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[LoanViewModel::class.java] }
        val navController = rememberNavController()
        val profile by fragment.getMainActivity()!!.viewModel.profileState.subscribeAsState(Profile.fromMap(emptyMap(), ""))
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
                // The routes' screens are in HomeRoutes.kt.
                composable("home") { HomeOverview(viewModel, navController) }
                composable(AppRoutes.LOANS) { LoansContent(viewModel) { SectionHeader(R.string.my_bookshelf, null) } }
                composable(AppRoutes.RESERVATIONS) { ReservationsContent(viewModel) { SectionHeader(R.string.reserved, null) } }
                composable(AppRoutes.MY_LIST) { MyListContent(viewModel) { SectionHeader(R.string.my_list, null) } }
            }
        }
    }

    companion object {
        val HOME_ROUTES = listOf("home", "home/loans", "home/reservations", "home/my_list")
    }
}
