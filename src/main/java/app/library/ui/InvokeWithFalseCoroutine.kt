/*
 * Calls saveState with false and suspends until it finishes.
 */
package app.library.ui

suspend fun InvokeWithFalseCoroutine(saveState: suspend (Boolean) -> Unit) {
    saveState.invoke(false)
}
