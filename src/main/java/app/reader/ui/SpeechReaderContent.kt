/*
 * Shows the settings panel with default settings, a callback that ignores changes, a speech engine
 * holder and a visibility flag that starts false.
 */
package app.reader.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.reader.ReaderBookmarks
import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Both values survive recomposition; the holder is rebuilt only when the context changes.
 */
val SpeechReaderContent: @Composable BoxWithConstraintsScope.() -> Unit = {

    val settings = ReaderSettingsV2.default
    val context = LocalContext.current
    val speechEngineHolder = remember(context) { ReaderBookmarks(context) {} }
    val visibleState = remember { mutableStateOf(false) }

    SettingsPanel(
        settings,
        {},
        speechEngineHolder,
        visibleState
    )
}
