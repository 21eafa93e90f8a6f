package com.dorbelia.library.help

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.help.HelpScreenContent
import app.help.HelpViewModel

/**
 * The help screen of [HelpFragment]: the close row (HelpScreenContent 0) above the help content
 * (HelpScreenContent 1), both bound to the fragment that shows this view.
 */
@Composable
fun HelpScreen(viewModel: HelpViewModel) {
    val fragment = LocalView.current.findFragment<HelpFragment>()
    Column {
        HelpScreenContent(0, fragment)()
        HelpScreenContent(1, fragment)()
    }
}
