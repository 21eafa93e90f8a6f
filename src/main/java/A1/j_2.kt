// Settles R8-renamed names of androidx.compose.ui.text.style: the first commit's calls stay as written.

package A1

import androidx.compose.ui.text.style.TextDecoration

/** TextDecoration's companion: b = None, c_2 = Underline. */
val TextDecoration.Companion.b: TextDecoration get() = None
val TextDecoration.Companion.c_2: TextDecoration get() = Underline
