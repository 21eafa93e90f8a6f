// Settles R8-renamed names of androidx.compose.foundation.text: the first commit's calls stay as written.
package v0

/**
 * v0.L_2 = androidx.compose.foundation.text.KeyboardActionScope: the receiver of a KeyboardActions
 * callback (v0.M_2 is KeyboardActions; L_2 sorts just before it).
 */
typealias L_2 = androidx.compose.foundation.text.KeyboardActionScope
