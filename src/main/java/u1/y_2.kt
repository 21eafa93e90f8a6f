// Settles R8-renamed names of androidx.compose.ui.text.font: the first commit's calls stay as written.

package u1

import androidx.compose.ui.text.font.FontWeight
import com.dorbelia.library.R

// R8 named FontWeight's companion static fields in declaration order (W100..W900, then Thin, ExtraLight,
// Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black) with its X, Y, Z, a0, b0... sequence: X = Normal,
// so Y = Medium, Z = SemiBold, b0 = ExtraBold. (f falls outside that run: settled below from its twins.)
val FontWeight.Companion.X: FontWeight get() = Normal
val FontWeight.Companion.Y: FontWeight get() = Medium
val FontWeight.Companion.Z: FontWeight get() = SemiBold
val FontWeight.Companion.b0: FontWeight get() = ExtraBold

/**
 * f: the same field the first commit also names FontWeight.f (app/ui/components/SettledLibraryNames.kt),
 * SemiBold (W600). Twins agree: ReaderOptionsContent's title (R.string.choose_school, 24 sp, f) is UiComposables'
 * Text(R.string.choose_school, 24.sp, FontWeight.SemiBold), and GroupListItemLambda's title (R.string.no_results_for, 18 sp, f)
 * is NoResultsMessage's Text(R.string.no_results_for, 18.sp, FontWeight.SemiBold).
 */
val FontWeight.Companion.f: FontWeight get() = SemiBold
