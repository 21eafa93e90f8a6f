/*
 * Calls the loader with the book's materialId and swallows any thrown error. In finally it always
 * passes false with loadingState to BookLoanScreens.setAddPaperShown.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Book

suspend fun loadBook(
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
