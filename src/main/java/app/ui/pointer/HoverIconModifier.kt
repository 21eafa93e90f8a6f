/*
 * Pointer node that shows a hover icon while the pointer is inside. On exit or cancel, it hands
 * the icon to the nearest ancestor of the same type, or sets the default icon. Icons go through a
 * platform service read from the node's current local value.
 */
package app.ui.pointer

import android.os.Build
import androidx.compose.ui.platform.L_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.o0_2
import androidx.compose.ui.platform.q_2
import app.ui.icons.PointerIconValues
import app.ui.modifier.BaseNode
import app.ui.node.KeyedNode
import app.ui.node.LocalConsumerNode
import app.ui.node.NodeTraversal
import app.ui.node.PointerInputHandler
import kotlin.jvm.internal.Ref

class HoverIconModifier : BaseNode(), PointerInputHandler, KeyedNode, LocalConsumerNode {

    /**
     * When true, the descendant check is skipped and entering always applies this node's icon.
     */
    var isCallbackRegistered = false
    var isHovering = false

    override val shouldKeepIcon: Boolean
        get() = false

    fun updatePointerIcon() {
        val icon = PointerIconValues.hoverIcon
        val ancestor = Ref.ObjectRef<HoverIconModifier>()
        NodeTraversal.traverseAncestors(this, AncestorFinder(ancestor, 2))
        // Null when no icon service is provided here, in which case nothing is applied.
        val callbacks = NodeTraversal.currentValueOf(this, g0_2.r) as IconService?
        if (callbacks != null) {
            val platformService = callbacks as q_2
            // Pointer icons on Android views need API 24, so older devices keep their current
            // icon.
            if (Build.VERSION.SDK_INT >= 24) {
                L_2.a.a(platformService.a, icon)
            }
        }
    }

    override fun onPointerEvent(
        pointerEvent: PointerEventData,
        pass: PointerPass,
        bounds: Long
    ) {
        // Only the Main pass reacts, so a hover change is handled once per event.
        if (pass == PointerPass.Main) {
            if (PointerDefaults.typeEquals(pointerEvent.type, 4)) {
                isHovering = true
                onHoverEntered()
            } else if (PointerDefaults.typeEquals(pointerEvent.type, 5)) {
                isHovering = false
                applyIconFromAncestors()
            }
        }
    }

    override fun onAttach() {
    }

    fun onHoverEntered() {
        val shouldApply = Ref.BooleanRef()
        shouldApply.element = true
        // The descendant visitor gets the flag, and its final value decides whether this node
        // applies its icon.
        if (!isCallbackRegistered) {
            NodeTraversal.traverseDescendants(this, o0_2(shouldApply, 2))
        }
        if (shouldApply.element) {
            updatePointerIcon()
        }
    }

    // Lets the nearest ancestor apply its icon, otherwise falls back to the default icon.
    fun applyIconFromAncestors() {
        val ancestor = Ref.ObjectRef<HoverIconModifier>()
        NodeTraversal.traverseAncestors(this, AncestorFinder(ancestor, 0))
        val parent = ancestor.element
        // Returning here stops the default icon from overwriting the ancestor's.
        if (parent != null) {
            parent.updatePointerIcon()
            return
        }
        val callbacks = NodeTraversal.currentValueOf(this, g0_2.r) as IconService?
        if (callbacks != null) {
            val platformService = callbacks as q_2
            val icon = PointerDefaults.defaultIcon
            if (Build.VERSION.SDK_INT >= 24) {
                L_2.a.a(platformService.a, icon)
            }
        }
    }

    override fun onCancelPointerInput() {
        // Cancellation is handled like an exit so this node's icon does not linger.
        isHovering = false
        applyIconFromAncestors()
    }

    override fun onViewDetached() {
    }

    override fun onReset() {
    }

    override fun onConfigurationChange() {
    }

    override val inspectorName: Any
        get() = "androidx.compose.ui.input.pointer.PointerHoverIcon"
}
