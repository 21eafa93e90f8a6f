package app.reader

import reader.ReaderViewModel

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

/** Waits until the reader view has renderers, then applies the column setting and refreshes it. */
class RefreshViewCoroutine(private val viewModel: ReaderViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Polls every 50 ms with no timeout; it never ends if renderers never appear.
        while (viewModel.readerView.getRenderers().isEmpty()) {
            CoroutineLauncher.delay(50L)
        }
        val settings = viewModel.readerSettings.value
        viewModel.updateActiveRenderer(settings == null || settings.isMultiColumnEnabled)
        viewModel.readerView.refresh()
    }
}
