@file:Suppress("INVISIBLE_REFERENCE")

package app.nodes

import androidx.compose.ui.node.ComposeUiNode

/** The node factory and setters of ComposeUiNode that compiled layouts call. */
object NodeOps {
    @JvmField internal val CONSTRUCTOR = ComposeUiNode.Constructor
    @JvmField internal val SET_POLICY = ComposeUiNode.SetMeasurePolicy
    @JvmField internal val SET_LOCALS = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val SET_MODIFIER = ComposeUiNode.SetModifier
}
