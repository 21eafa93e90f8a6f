package com.dorbelia.library.navigation

import androidx.navigation.NavController

/** What the header's logo click reads to navigate: the host's navigation controller. */
interface NavBridge {
    val navController: NavController
}
