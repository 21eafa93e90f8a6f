// Settles R8-renamed names of androidx.compose.foundation.interaction: the first commit's calls stay as written.

package m0

/** PressInteraction.Cancel. */
typealias n = androidx.compose.foundation.interaction.PressInteraction.Cancel
