// Settles R8-renamed names of the app's dimensions (app.theme.Dimens): the first commit's calls stay as written.
package Y5

import app.theme.Dimens
import ui.spacing.SpacingScale

/** Y5.h_2.a = the app's spacing scale (Dimens.spacing; its steps read as a, b, c_2, e, f). */
object h_2 {
    val a: SpacingScale get() = Dimens.spacing
}
