/*
 * Coroutine body that reads the reader view's visible pages and hands them to
 * filterOverlappingRects.
 */
package app.reader

import reader.ReaderViewModel

import kotlinx.coroutines.CoroutineScope

class VisiblePagesCoroutine(private val viewModel: ReaderViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = viewModel.readerView.visiblePages
        viewModel.filterOverlappingRects(pages)
    }
}
