@file:Suppress("INVISIBLE_REFERENCE")

package app.layoutnodes

import androidx.compose.ui.Modifier

/** The materializer of a layout's modifier. */
object LayoutMaterializer {
    internal fun materializerOf(modifier: Modifier) = androidx.compose.ui.layout.materializerOf(modifier)
}
