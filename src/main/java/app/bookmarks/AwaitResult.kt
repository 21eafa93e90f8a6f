package app.bookmarks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the first value of [flow] (a request given as a flow, as SafeActionCoroutine runs it); its failure is thrown. */
suspend fun awaitResult(flow: Flow<*>): Any? = flow.first()
