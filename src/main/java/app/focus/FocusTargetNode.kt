/*
 * Tracks the focus state of one focus target and reacts when that state or its focus properties
 * change. The state is stored in the owner's focus transaction manager and falls back to
 * committedFocusState when there is no entry. refreshFocusState reads the focus properties under
 * observeReads, so a later change to them calls onObservedReadsChanged. That callback rechecks
 * whether focus is still allowed and refreshes the event nodes only if the state changed. onDetach
 * releases focus, or resets the state, depending on which state the node is in.
 */
package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverNode
import androidx.compose.ui.node.dispatchForKind
import androidx.compose.ui.node.isKind
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.visitAncestors
import androidx.compose.ui.focus.FocusStateImpl.Active
import androidx.compose.ui.focus.FocusStateImpl.ActiveParent
import androidx.compose.ui.focus.FocusStateImpl.Captured
import androidx.compose.ui.focus.FocusStateImpl.Inactive
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties

/**
 * A [Modifier.Node] version of a focus target.
 */
internal class FocusTargetNode : Modifier.Node(), ObserverNode, DelegatableNode,
    ModifierLocalModifierNode {

    var wasFocused = false

    var pendingFocusRequest = false

    /**
     * Used as the value of focusState only when the transaction manager has no entry for this node
     * or cannot be reached; the setter below never writes it.
     */
    var committedFocusState = Inactive

    /**
     * The state recorded for this node in the owner's transaction manager, or
     * [committedFocusState] when there is none. Setting it records the state in the
     * transaction manager.
     */
    var focusState: FocusStateImpl
        get() = node.coordinator?.layoutNode?.owner?.focusOwner?.focusTransactionManager
            ?.focusStates
            ?.get(this)
            ?: committedFocusState
        set(value) {
            // Needs a transaction manager, unlike the getter, which tolerates a missing
            // coordinator or owner.
            requireTransactionManager().focusStates[this] = value
        }

    override fun onObservedReadsChanged() {
        // Captured before the refresh so focus event nodes are refreshed only on a real change,
        // for example Active becoming Inactive after canFocus turns false.
        val previousFocusState = focusState
        refreshFocusState()
        if (previousFocusState != focusState) {
            refreshFocusEventNodes()
        }
    }

    override fun onDetach() {
        when (focusState) {
            // A focused or captured node that leaves the tree forces focus to be cleared, so no
            // detached node keeps focus.
            Active, Captured -> requireOwner().focusOwner.clearFocus(
                force = true, refreshFocusEvents = true
            )
            ActiveParent -> {
                invalidateFocusEvents()
                // The reset runs in its own transaction so it is recorded through the transaction
                // manager rather than written straight to committedFocusState.
                requireTransactionManager().withNewTransaction {
                    focusState = Inactive
                }
            }
            Inactive -> invalidateFocusEvents()
        }
    }

    fun fetchFocusProperties(): FocusPropertiesImpl {
        val properties = FocusPropertiesImpl()
        with(properties) {
            // The properties start permissive, with canFocus true and every direction left at
            // Default, and the properties nodes found below can then override them.
            canFocus = true

            next = FocusRequester.Default
            previous = FocusRequester.Default
            up = FocusRequester.Default
            down = FocusRequester.Default
            left = FocusRequester.Default
            right = FocusRequester.Default
            start = FocusRequester.Default
            end = FocusRequester.Default
            enter = { FocusRequester.Default }
            exit = { FocusRequester.Default }
        }
        val self = node
        // Applies the properties of this node and its ancestors, stopping at the next focus target.
        visitAncestors(Nodes.FocusProperties or Nodes.FocusTarget, includeSelf = true) {
            // Because includeSelf is true, this node is itself a FocusTarget, so it is excluded by
            // identity; the first other focus target returns early, and properties above it are
            // never applied here.
            if (it !== self && it.isKind(Nodes.FocusTarget)) return properties
            if (it.isKind(Nodes.FocusProperties)) {
                it.dispatchForKind(Nodes.FocusProperties) { propertiesNode ->
                    propertiesNode.applyFocusProperties(properties)
                }
            }
        }
        return properties
    }

    /**
     * Clears focus when this node holds focus but its focus properties no longer allow it.
     */
    fun refreshFocusState() {
        when (focusState) {
            Active, Captured -> {
                lateinit var focusProperties: FocusProperties
                // Recording these reads is what makes a change to the focus properties call
                // onObservedReadsChanged.
                observeReads {
                    focusProperties = fetchFocusProperties()
                }
                if (!focusProperties.canFocus) {
                    requireOwner().focusOwner.clearFocus(force = true, refreshFocusEvents = true)
                }
            }
            // Only a node that holds focus itself can lose it here.
            ActiveParent, Inactive -> Unit
        }
    }

    /**
     * Schedules focus event invalidation for this node and for the attached focus event nodes
     * among its ancestors.
     */
    fun invalidateFocusEvents() {
        node.dispatchForKind(Nodes.FocusEvent) { it.invalidateFocusEvent() }
        visitAncestors(Nodes.FocusEvent or Nodes.FocusTarget) {
            // This only skips the focus target itself; the visit goes on to its ancestors, so
            // event nodes above it are still invalidated.
            if (it.isKind(Nodes.FocusTarget)) return@visitAncestors
            if (it.isAttached) {
                it.dispatchForKind(Nodes.FocusEvent) { eventNode -> eventNode.invalidateFocusEvent() }
            }
        }
    }
}
