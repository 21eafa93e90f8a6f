package app.reader.ui

import locator.SimpleLocatorData
import kotlinx.coroutines.CoroutineScope

class SuspendingActionRunner(
    private val runner: ActionRunner,
    private val request: SimpleLocatorData,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used. The action runs in the caller's coroutine.
     */
    override suspend fun invoke(
        scope: CoroutineScope
    ) {

        // The runner receives the request's locator as its only argument.
        runner.run(request)
    }
}
