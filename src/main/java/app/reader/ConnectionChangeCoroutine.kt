/*
 * Coroutine body that passes the connection flag and the book to addAudioBookTypeIfEducation. The
 * launching scope is not used.
 */
package app.reader

import reader.ReaderViewModel

import kotlinx.coroutines.CoroutineScope
import com.dorbelia.core.models.Book

class ConnectionChangeCoroutine(
    private val viewModel: ReaderViewModel,
    private val isConnected: Boolean,
    private val book: Book,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addAudioBookTypeIfEducation(isConnected, book)
    }
}
