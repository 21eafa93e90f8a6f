// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package settle

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** FocusProperties.setNext(FocusRequester): a form field's `focusProperties { next = requester }`. */
fun FocusProperties.b(requester: FocusRequester) {
    next = requester
}
