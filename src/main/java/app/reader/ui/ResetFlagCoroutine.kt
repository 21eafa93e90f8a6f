/*
 * Coroutine body that, when run, invokes the captured ReaderBookmarks with false.
 */
package app.reader.ui

import app.reader.ReaderBookmarks

class ResetFlagCoroutine(
    val reader: ReaderBookmarks
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        reader.invoke(false)
    }
}
