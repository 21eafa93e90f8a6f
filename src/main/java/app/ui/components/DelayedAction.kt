/*
 * Suspends for delaySeconds seconds, then runs action, unless enabled is false.
 */
package app.ui.components

import kotlinx.coroutines.delay

suspend fun delayedAction(enabled: Boolean, delaySeconds: Long, action: () -> Unit) {
    if (!enabled) return
    // A value of 3 waits 3000 ms, and cancelling during the wait skips action.
    delay(delaySeconds * 1_000L)
    action()
}
