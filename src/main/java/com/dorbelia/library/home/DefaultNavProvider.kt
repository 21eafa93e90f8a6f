package com.dorbelia.library.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The home tab's navigation: a NavHost over the home routes (home, home/loans, home/reservations,
 * home/my_list; see app/ui/loans/AppNavGraph.kt), opened at [startRoute].
 */
class DefaultNavProvider(val context: Context, val startRoute: String) {

    @Composable
    fun Navigation() {
        val navController = rememberNavController()
        NavHost(navController, startDestination = startRoute) {
            // The routes' screens (app/ui/loans) join here as they come into the build.
            for (route in HOME_ROUTES) composable(route) {}
        }
    }

    companion object {
        val HOME_ROUTES = listOf("home", "home/loans", "home/reservations", "home/my_list")
    }
}
