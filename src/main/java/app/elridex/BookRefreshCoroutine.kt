/*
 * Follows the same steps as loadBook: it calls the loader with the book's materialId, swallows any
 * error, and passes false to setAddPaperShown in finally.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Book

suspend fun refreshBook(
    loader: suspend (String) -> Any?,
    book: Book,
    loadingState: MutableState<Boolean>,
) {
    try {
        loader.invoke(book.materialId)
    } catch (e: Throwable) {
        e.message
    } finally {
        BookLoanScreens.setAddPaperShown(loadingState, false)
    }
}
