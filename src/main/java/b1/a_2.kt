// Settles R8-renamed names of androidx.compose.ui.input.key: the first commit's calls stay as written.

package b1

/** Key statics on the raw long: a = equals-impl0. */
object a_2 {
    @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
}
