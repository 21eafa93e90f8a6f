package app.ui.pointer

import kotlin.coroutines.Continuation

/**
 * The pointer-event wait a timeout can end: [cancelled] is the continuation still waiting for the
 * next event, or null when nothing is waiting.
 */
interface PointerTimeoutOwner {
    val cancelled: Continuation<Any?>?
}
