@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package measure

import androidx.compose.ui.Modifier

/** androidx.compose.ui.layout.materializerOf, as the home screens name it (Materializers.materializerOf). */
object Materializers {
    internal fun materializerOf(modifier: Modifier) = androidx.compose.ui.layout.materializerOf(modifier)
}
