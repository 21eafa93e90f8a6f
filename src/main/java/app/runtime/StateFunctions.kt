@file:Suppress("INVISIBLE_REFERENCE")

package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.node.ComposeUiNode

/** Snapshot-state and node-update calls of the compiled Compose. */
object StateFunctions {
    fun <T> deriveState(calculation: () -> T): State<T> = derivedStateOf(calculation)

    /** Sets [value] on the node being composed through [block] when it changed. */
    internal fun <V> applyToNode(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) {
        Updater<ComposeUiNode>(composer).set(value, block)
    }
}
