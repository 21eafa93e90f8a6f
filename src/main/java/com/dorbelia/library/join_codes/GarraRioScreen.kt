package com.dorbelia.library.join_codes

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.library3.ObservableStateWrapper
import app.ui.GarraRioNavGraphBuilder
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import messages.rememberMessageState
import routes.JoinCodeRoutes

/**
 * The join-code screen of [GarraRioFragment] (written from the fragment's call): it hosts the first
 * commit's join-code graph (GarraRioNavGraphBuilder) with the inputs it has. A code handed in as
 * "join_code" (the community's shown code) starts on the show route; otherwise the entry route
 * ("join_codes") starts, looking [codeValue] up at once when the fragment got one. The graph's bar
 * goes back through [onNavigateBack]. [selectOrganization] is the fragment's join call; the graph
 * joins through the view model's apply reference instead, so nothing here calls it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GarraRioScreen(
    codeValue: String,
    selectOrganization: (String?, JoinCode) -> Unit,
    onNavigateBack: () -> Unit,
) {
    val fragment = LocalView.current.findFragment<GarraRioFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[GarraRioViewModel::class.java] }
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val message = rememberMessageState(viewModel.errorSubject)
    // The code the graph shows: it follows joinedSubject (a handed-in or found code).
    val codeState = remember(viewModel) { mutableStateOf<Any?>(viewModel.joinedSubject.value) }
    val connected = remember(viewModel) { mutableStateOf<Any?>(viewModel.connectionState.value) }
    DisposableEffect(viewModel) {
        val codes = viewModel.joinedSubject.subscribe { codeState.value = it }
        val connection = viewModel.connectionState.subscribe { connected.value = it }
        onDispose {
            codes.dispose()
            connection.dispose()
        }
    }
    val startRoute = remember { if (viewModel.joinedSubject.value is JoinCode) JoinCodeRoutes.CODE_RESULT else "join_codes" }
    val graph = remember(viewModel, navController) {
        val barContent = lambdas.ComposableLambda({ composer: androidx.compose.runtime.Composer, changed: Int ->
            val block: @Composable () -> Unit = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back_description))
                }
            }
            @Suppress("UNCHECKED_CAST")
            (block as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
        }, true, -1403129)
        GarraRioNavGraphBuilder(
            viewModel,
            scope,
            codeValue,
            navController,
            connected,
            mutableStateOf<Any?>(null),
            barContent,
            message,
            ObservableStateWrapper(codeState, viewModel.joinedSubject),
            GarraRioFragmentProvider(fragment, 0),
            mutableStateOf<Any?>(null),
        )
    }
    NavHost(navController, startDestination = startRoute) { graph(this) }
}
