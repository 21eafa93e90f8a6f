// Settles R8-renamed names of androidx.compose.ui: the first commit's calls stay as written.
package N0

import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.ui.Modifier.Companion. */
object j_2 {
    val a: Modifier get() = Modifier
}
