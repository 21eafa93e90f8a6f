// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package T0

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path

/** R8 name of androidx.compose.ui.graphics.Outline.Rounded. */
typealias H_2 = Outline.Rounded

/** Outline.Rounded.roundRectPath. */
val Outline.Rounded.e: Path? get() = roundRectPath
