/*
 * Suspends on block, then hands its string to callback; a throw skips callback.
 */
package app.checkout.confirm

internal suspend fun confirmSuspendCallback(block: suspend () -> String, callback: (String) -> Unit) {
    callback(block())
}
