/*
 * Suspends, then sets the view model's flag; if the coroutine is cancelled during the delay, it
 * ends before the flag is set, and the scope argument is never read.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Sets [LibraryViewModel.delayElapsed] once 1.8 seconds have passed. */
class DelayedFlagCoroutine(
    val viewModel: LibraryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1800L)
        viewModel.delayElapsed = true
    }
}
