// Settles R8-renamed names of the app's text styles: the first commit's calls stay as written.
package Y5

import androidx.compose.ui.text.TextStyle
import app.theme.Palette

/**
 * Y5.i_2.f.a = one of the app's text styles (a dialog title). Which style it held is lost: the
 * app typography's title style (h6).
 */
object i_2 {
    object f {
        val a: TextStyle get() = Palette.iconTypography.h6
    }
}
