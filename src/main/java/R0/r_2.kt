// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package R0

/** FocusState.getHasFocus() (R8 name a: sorted names, isCaptured unused). */
fun androidx.compose.ui.focus.FocusState.a(): Boolean = hasFocus

/** FocusState.isFocused (R8 name b). */
fun androidx.compose.ui.focus.FocusState.b(): Boolean = isFocused
