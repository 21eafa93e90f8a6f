@file:Suppress("INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.ComposeUiNode

/** The node factory and setters of ComposeUiNode that compiled layouts call, under the names the callers use. */
object NodeOps {
    @JvmField internal val Constructor = ComposeUiNode.Constructor
    @JvmField internal val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val SetCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField internal val CONSTRUCTOR = ComposeUiNode.Constructor
    @JvmField internal val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val SET_LOCALS = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
}
