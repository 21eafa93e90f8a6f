// Settles R8-renamed names of androidx.compose.animation (the first commit files them under app.animation): the first commit's calls stay as written.
package app.animation

/** R8 name of androidx.compose.animation.EnterTransition. */
typealias D_2 = androidx.compose.animation.EnterTransition
