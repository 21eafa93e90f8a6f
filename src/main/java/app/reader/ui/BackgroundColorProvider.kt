package app.reader.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dorbelia.core.models.ReaderSettingsV2
import app.reader.fromSettings as toStylePalette

/**
 * Resolves the dark background color of the palette that belongs to the reader's background setting.
 */
class BackgroundColorProvider(
    private val readerSettings: MutableState<ReaderSettingsV2>
) : () -> Color {
    override fun invoke(): Color {
        // A background setting with no palette, or a palette without backgroundDark, falls back to
        // Color.White instead of failing.
        val palette = readerSettings.value.backgroundColor.toStylePalette()
        val color = palette?.backgroundDark?.let {
            // parseColor throws IllegalArgumentException on a string it cannot parse; that is not
            // caught here.
            Color(android.graphics.Color.parseColor(it))
        } ?: Color.White
        return color
    }
}
