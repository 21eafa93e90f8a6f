package app.reader.ui

import app.data.ReaderRepository
import kotlinx.coroutines.CoroutineScope

class SuspendingActionRunner(
    private val action: ReaderAction,
    private val repository: ReaderRepository
) : suspend CoroutineScope.() -> Unit {

    /**
     * The scope is not used. The action runs in the caller's coroutine.
     */
    override suspend fun invoke(
        scope: CoroutineScope
    ) {

        // The action receives the repository as its only argument.
        action(repository)
    }
}
