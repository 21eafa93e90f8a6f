// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.Colors

/** androidx.compose.material.Colors. */
typealias e0_2 = Colors

// R8 named the colour getters in the sorted order of their original names:
// background a, error b, onBackground c, onError d, onPrimary e, onSecondary f, onSurface g, primary h.
// The compiled getters return the colour's raw long (getX-0d7_KjU); so do these.

/** Colors.getOnSecondary-0d7_KjU() */
fun Colors.f(): Long = onSecondary.value.toLong()

/** Colors.getOnSurface-0d7_KjU() */
fun Colors.g(): Long = onSurface.value.toLong()

/** Colors.getPrimary-0d7_KjU() */
fun Colors.h(): Long = primary.value.toLong()
