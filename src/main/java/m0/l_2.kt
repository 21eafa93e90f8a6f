// Settles R8-renamed names of androidx.compose.foundation.interaction: the first commit's calls stay as written.

package m0

/** androidx.compose.foundation.interaction.Interaction. */
typealias l_2 = androidx.compose.foundation.interaction.Interaction
