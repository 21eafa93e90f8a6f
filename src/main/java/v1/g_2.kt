// Settles R8-renamed names of androidx.compose.ui.text.input: the first commit's calls stay as written.

package v1

/** androidx.compose.ui.text.input.FinishComposingTextCommand(). */
typealias g_2 = androidx.compose.ui.text.input.FinishComposingTextCommand
