package com.dorbelia.library

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import ui.MainTab

/**
 * The main tabs over MainActivity's fragment nav host (those of MainActivity.tabsState). They show
 * while one of the tabs' destinations is current; a tap opens that tab's destination (once on the back stack).
 */
@Composable
fun NavHostGraph(navController: NavController) {
    val entry by navController.currentBackStackEntryAsState()
    val current = entry?.destination?.id
    if (MainTab.entries.none { it.destinationId == current }) return
    BottomNavigation {
        // The tabs the activity shows: Community only for a user in groups (MainActivity.tabsState).
        (LocalContext.current as MainActivity).tabsState.value.forEach { tab ->
            BottomNavigationItem(
                selected = tab.destinationId == current,
                onClick = {
                    navController.navigate(tab.destinationId, null, navOptions {
                        popUpTo(R.id.home)
                        launchSingleTop = true
                    })
                },
                icon = {},
                label = { Text(tab.name) },
            )
        }
    }
}
