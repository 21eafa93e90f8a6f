/*
 * Turns the screen orientation into a flow and passes each emitted value to a
 * ReaderSystemChromeEffect built from the settings store and page state.
 */
package app.reader.ui

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.reader.ReaderSettingsStore
import app.reader.ReaderViewState
import app.reader.chrome.ReaderSystemChromeEffect
import kotlinx.coroutines.CoroutineScope

class ConfigurationFlowCollector(
    private val configuration: Configuration,
    private val settingsStore: ReaderSettingsStore,
    private val pageState: MutableState<ReaderViewState>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // The collector is built once per invoke, so every orientation from this flow reaches the
        // same effect instance, and the scope parameter is not used.
        snapshotFlow { configuration.orientation }
            .collect(
                ReaderSystemChromeEffect(
                    settingsStore,
                    pageState
                )
            )
    }
}
