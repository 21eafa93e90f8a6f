/*
 * A no-argument function object: when invoked with a non-null book, it passes true with
 * loadingState to BookLoanScreens.setAddPaperShown and then launches a coroutine in scope that
 * runs the loader on the book.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookLoadLauncher(
    private val book: Book?,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val loader: suspend (String) -> Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 runs loadBook and any other value runs refreshBook. A null book returns before
        // the flag call, so nothing is launched.
        when (kind) {
            0 -> {
                val book = book ?: return
                BookLoanScreens.setAddPaperShown(loadingState, true)
                scope.launch {
                    loadBook(loader, book, loadingState)
                }
            }
            else -> {
                val book = book ?: return
                BookLoanScreens.setAddPaperShown(loadingState, true)
                scope.launch {
                    refreshBook(loader, book, loadingState)
                }
            }
        }
    }
}
