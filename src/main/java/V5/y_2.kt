// Settles R8-renamed names of the app's merged lambdas: the first commit's calls stay as written.
package V5

import androidx.compose.runtime.MutableState

/** V5.y_2(28, expanded): the click that flips an expanded/collapsed state. */
class y_2(private val id: Int, private val expanded: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        expanded.value = !(expanded.value as Boolean)
    }
}
