package app.reader

import reader.ReaderViewModel

import com.telnetro.readingsystem.base.MouseEngineEventData

// Tap-to-turn-page: x > 60% goes to the next page, x < 40% to the previous one,
// taps in between do nothing.
suspend fun turnPageOnClick(
    event: MouseEngineEventData,
    viewModel: ReaderViewModel,
) {
    when {
        event.relativeClientX > 0.6 -> viewModel.readerView.next()
        event.relativeClientX < 0.4 -> viewModel.readerView.previous()
    }
}
