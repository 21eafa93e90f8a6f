package app.reader.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.reader.ReaderBookmarks
import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Uses default settings and a no-op settings callback. The ReaderBookmarks is built inside the
 * composable and is not remembered.
 */
val BoxWithConstraintsReaderContent: @Composable BoxWithConstraintsScope.() -> Unit = {

    AnimatedSettingsPanel(
        ReaderSettingsV2.default,
        {},
        ReaderBookmarks(LocalContext.current) {}
    )
}
