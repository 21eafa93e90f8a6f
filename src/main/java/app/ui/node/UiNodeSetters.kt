@file:Suppress("INVISIBLE_REFERENCE")

package app.ui.node

import androidx.compose.ui.node.ComposeUiNode

/** The node factory and setters of ComposeUiNode that compiled layouts call, under the names the callers use. */
object UiNodeSetters {
    @JvmField internal val CONSTRUCTOR = ComposeUiNode.Constructor
    @JvmField internal val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val SET_LOCAL_MAP = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
}
