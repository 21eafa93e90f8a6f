/*
 * Adds each bookmark to the reader as a highlight, in list order. It then publishes the same list
 * as the reader state's bookmarks. The launching scope is not used.
 */
package app.reader

import locator.SimpleLocatorData

import reader.ReaderViewModel

import kotlinx.coroutines.CoroutineScope
import com.dorbelia.core.models.BookmarkV2
import com.telnetro.readingsystem.base.EpubReaderPublication

/** Coroutine body that adds the given bookmarks to the reader and publishes them. */
class AddBookmarksCoroutine(
    private val bookmarks: List<BookmarkV2>,
    private val viewModel: ReaderViewModel,
    private val publication: EpubReaderPublication,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (bookmark in bookmarks) {
            // Each highlight sits at the publication's default locator URL, with the bookmark's
            // CFI as its only selector.
            viewModel.addHighlight(
                SimpleLocatorData(publication.defaultLocatorUrl, listOf(bookmark.cfi)),
                bookmark,
            )
        }
        val bookTag = viewModel.logTag
        bookmarks.size
        // This replaces the published list rather than merging with it. The subject must already
        // hold a value, or `!!` throws.
        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(bookmarks = bookmarks))
    }
}
