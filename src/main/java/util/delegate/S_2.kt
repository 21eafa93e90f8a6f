// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
package util.delegate

import androidx.compose.ui.layout.Placeable

/** Placeable.width (field a). */
val Placeable.a: Int get() = width

/** Placeable.height (field b). */
val Placeable.b: Int get() = height
