// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package T0

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path

/** Outline.Rounded.roundRectPath. */
val Outline.Rounded.e: Path? get() = roundRectPath
