package layout

import android.content.res.Configuration
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Whether [configuration] is in landscape orientation. */
fun isLandscape(configuration: Configuration): Boolean =
    configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Pads the content clear of the system bars and cut-outs (the window's safe-drawing insets). */
fun Modifier.withInsetsPadding(): Modifier = this.safeDrawingPadding()
