package app.reader.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.conditionalDelayedRefresh(
    refreshTarget: o0.y_2,
    connectionState: MutableState<m0.l_2>
) {
    // Only refreshes when the connection state is m0.c; any other state returns at once with no
    // delay.
    if (connectionState.value !is m0.c) return
    delay(100)
    refreshTarget.f(1, 0)
}
