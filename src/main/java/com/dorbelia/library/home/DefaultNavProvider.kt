package com.dorbelia.library.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.home.LoanViewModel
import app.routes.AppRoutes
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dorbelia.library.R

/**
 * The home tab's navigation: a NavHost over the home routes (home, home/loans, home/reservations,
 * home/my_list; see app/ui/loans/AppNavGraph.kt), opened at [startRoute].
 */
class DefaultNavProvider(val context: Context, val startRoute: String) {

    @Composable
    fun Navigation() {
        val fragment = LocalView.current.findFragment<HomeFragment>()
        // The same instance and key as the fragment's own viewModels delegate.
        val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[LoanViewModel::class.java] }
        val navController = rememberNavController()
        NavHost(navController, startDestination = startRoute) {
            // The routes' screens are in HomeRoutes.kt.
            composable("home") { HomeOverview(viewModel, navController) }
            composable(AppRoutes.LOANS) { LoansContent(viewModel) { SectionHeader(R.string.my_bookshelf, null) } }
            composable(AppRoutes.RESERVATIONS) { ReservationsContent(viewModel) { SectionHeader(R.string.reserved, null) } }
            composable(AppRoutes.MY_LIST) { MyListContent(viewModel) { SectionHeader(R.string.my_list, null) } }
        }
    }

    companion object {
        val HOME_ROUTES = listOf("home", "home/loans", "home/reservations", "home/my_list")
    }
}
