// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

/** The same Material 2 class as y0.l0_2 (ContentAlphaKt: `a` is LocalContentAlpha). */
typealias l0_2 = y0.l0_2
