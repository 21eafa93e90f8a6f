package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The colour a hex string ("#RRGGBB" or "#AARRGGBB") names; a blank or unparseable string gives
 * [default].
 */
fun parseColorOrDefault(hex: String, default: Color = Color.Unspecified): Color =
    if (hex.isBlank()) default
    else try {
        Color(android.graphics.Color.parseColor(hex))
    } catch (e: IllegalArgumentException) {
        default
    }

/** The colour as "#AARRGGBB", which [parseColorOrDefault] reads back. */
fun formatHexColor(color: Color): String = String.format("#%08X", color.toArgb())
