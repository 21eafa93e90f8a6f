package app.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.state.ViewState

/**
 * What a load state shows (the first commit's `CollectionScreenContent` variant 2 calls it; its body stands
 * nowhere), in its plainest form: a spinner while [state] is loading; a failed load calls [onError] once.
 * [flag] and [onRetry] are not drawn.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ViewStateContent(state: ViewState, flag: Boolean, onError: () -> Unit, onRetry: () -> Unit) {
    when (state) {
        ViewState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        ViewState.Failed -> LaunchedEffect(state) { onError() }
        ViewState.Loaded -> Unit
    }
}
