// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.Colors

// The first commit uses f, g and h only: f as accent text and fill (a switch track under a white thumb, a
// button and the text above it), g as text, dividers and borders, h as button fill and spinner. In R8's
// order of the kept getters (declaration or sorted alike) that run is primary f, primaryVariant g, secondary h.
// The compiled getters return the colour's raw long (getX-0d7_KjU); so do these.

/** Colors.getPrimary-0d7_KjU() */
fun Colors.f(): Long = primary.value.toLong()

/** Colors.getPrimaryVariant-0d7_KjU() */
fun Colors.g(): Long = primaryVariant.value.toLong()

/** Colors.getSecondary-0d7_KjU() */
fun Colors.h(): Long = secondary.value.toLong()
