package com.dorbelia.library

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelProvider
import app.theme.DorbeLiaTheme

/** The view model factory of the fragment that hosts the screen. */
val LocalViewModelFactory = staticCompositionLocalOf<ViewModelProvider.Factory?> { null }

/** A fragment's screen in the app theme, with the fragment's view model factory provided. */
@Composable
fun LibDataProvider(factory: ViewModelProvider.Factory, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalViewModelFactory provides factory) {
        DorbeLiaTheme(content)
    }
}
