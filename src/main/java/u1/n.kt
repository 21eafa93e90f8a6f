// Settles R8-renamed names of androidx.compose.ui.text.font: the first commit's calls stay as written.

package u1

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.GenericFontFamily

val FontFamily.Companion.b: GenericFontFamily get() = SansSerif
