package app.reader

import reader.ReaderViewModel

// Turns to the next or previous page when the reader view allows it.
suspend fun turnPage(viewModel: ReaderViewModel, forward: Boolean) {
    if (forward) {
        if (viewModel.readerView.canPerformNext) {
            viewModel.readerView.next()
        }
    } else {
        if (viewModel.readerView.canPerformPrevious) {
            viewModel.readerView.previous()
        }
    }
}
