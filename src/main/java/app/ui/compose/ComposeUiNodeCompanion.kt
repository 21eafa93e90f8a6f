@file:Suppress("INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.ui.node.ComposeUiNode

/** The node factory and setters of ComposeUiNode that compiled layouts call, under the names the callers use. */
object ComposeUiNodeCompanion {
    @JvmField internal val Constructor = ComposeUiNode.Constructor
    @JvmField internal val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField internal val SetCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField internal val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
}
