package app.reader.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.delayedRefresh(refreshTarget: o0.y_2) {
    // The 100 ms pause runs before every refresh and suspends the caller.
    delay(100)
    refreshTarget.f(1, 0)
}
