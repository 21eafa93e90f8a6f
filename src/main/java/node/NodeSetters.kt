@file:Suppress("INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.ComposeUiNode

/** The node factory and setters of ComposeUiNode that compiled layouts call, under the names the callers use. */
object NodeSetters {
    @JvmField internal val nodeFactory = ComposeUiNode.Constructor
    @JvmField internal val constructor = ComposeUiNode.Constructor
    @JvmField internal val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField internal val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val setKeyHash = ComposeUiNode.SetCompositeKeyHash
}
