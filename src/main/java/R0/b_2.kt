// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.

package R0

/** FocusDirection statics on the raw int: a = equals-impl0. */
object b_2 {
    @JvmStatic fun a(first: Int, second: Int): Boolean = first == second
}
