/*
 * Stores each selection change on the view model. Non-empty selections are published as a pair:
 * the locator's first selector (or "") and the selected text.
 */
package app.reader

import reader.ReaderViewModel

import app.support.requireValue
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.listener.OnSelectionChangedListener

class SelectionChangedListener(private val viewModel: ReaderViewModel) : OnSelectionChangedListener {
    override fun onSelectionChanged(eventData: SelectionChangedEngineEventData) {
        viewModel.lastBookId = eventData.selectionText ?: ""
        viewModel.currentLocator = eventData.locator
        // An empty or null selection updates the stored fields but leaves the published selection
        // unchanged.
        if (viewModel.lastBookId.isNotEmpty()) {
            val chapter = viewModel.currentLocator?.selectors?.firstOrNull() ?: ""
            viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.requireValue().copy(selection = Pair(chapter, viewModel.lastBookId)))
        }
    }
}
