package com.dorbelia.library.terms

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.theme.DorbeLiaTheme
import app.ui.compose.TermsScreen
import kotlinx.coroutines.launch
import terms.TermsViewModel

/**
 * The terms screen of TermsFragment: shows the current terms and records their acceptance; once
 * recorded, [onAccepted] goes on (TermsFragment: ActionDispatcher kind 20, the activity's next
 * destination). Drawn in the app's theme, as the other screens are.
 */
@Composable
fun TermsView(viewModel: TermsViewModel, onAccepted: () -> Any? = {}) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val config = remember(viewModel) { viewModel.termsConfig }
    DorbeLiaTheme {
        Scaffold(scaffoldState = scaffoldState) {
            TermsScreen(
                nextStep = { scope.launch { if (viewModel.acceptTerms()) onAccepted() } },
                scope = scope,
                onEvent = {},
                scaffoldState = scaffoldState,
                config = config,
            )
        }
    }
}
