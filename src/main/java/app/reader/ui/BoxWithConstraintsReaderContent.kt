package app.reader.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.reader.ReaderBookmarks
import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Uses default settings and a no-op settings callback. The ReaderBookmarks is remembered, so
 * recomposition reuses one speech engine.
 */
val BoxWithConstraintsReaderContent: @Composable BoxWithConstraintsScope.() -> Unit = {

    val context = LocalContext.current
    AnimatedSettingsPanel(
        ReaderSettingsV2.default,
        {},
        remember(context) { ReaderBookmarks(context) {} }
    )
}
