// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package settle

import androidx.compose.ui.focus.FocusRequester

/** FocusRequester.requestFocus() (as the table's R0.n.a()) */
fun FocusRequester.a() = requestFocus()
