// Settles an R8-renamed name of androidx.compose.foundation: the first commit's calls stay as written.
package app.ui.screens

/** R8 name of androidx.compose.foundation.ScrollState (built from an Int, scrolled by its callers). */
typealias D0_2 = androidx.compose.foundation.ScrollState
