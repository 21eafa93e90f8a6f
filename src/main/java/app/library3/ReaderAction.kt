package app.library3

import kotlinx.coroutines.CompletableDeferred

/** The jobs ReaderJobRegistry keeps one of at a time. */
enum class ReaderAction {
    OpenReader,
    CreateUserFromLibraryCard,
}

/**
 * Runs block for action and key unless the same request is already running, in which case the
 * caller waits for that one's result (ReaderJobRegistry.requests holds the running requests).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> runUnique(action: ReaderAction, key: String, block: suspend () -> T): T {
    val id = action.name + ":" + key
    val request = CompletableDeferred<T>()
    val running = ReaderJobRegistry.requests.putIfAbsent(id, request) as CompletableDeferred<T>?
    if (running != null) return running.await()
    try {
        request.complete(block())
    } catch (e: Throwable) {
        request.completeExceptionally(e)
    } finally {
        ReaderJobRegistry.requests.remove(id, request)
    }
    return request.await()
}
