package com.dorbelia.library.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.home.compose.HomeScreenLambda
import kotlin.jvm.internal.Ref

/**
 * The home tab's navigation, as HomeFragment names it: the fragment's compiled content (HomeScreenLambda's
 * home kind), the first commit's HomeScreens.HomeScreen opened at [startRoute].
 */
class DefaultNavProvider(val context: Context, val startRoute: String) {

    @Composable
    fun Navigation() {
        HomeScreenLambda(11, LocalView.current.findFragment<HomeFragment>(), Ref.ObjectRef<String>().apply { element = startRoute })(currentComposer, 0)
    }
}
