// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
package util.delegate

/** R8 name of androidx.compose.ui.layout.Placeable.PlacementScope. */
typealias Q_2 = androidx.compose.ui.layout.Placeable.PlacementScope
