@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
package androidx.compose.ui.platform

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/**
 * R8 name of the file class of AndroidComposeViewAccessibilityDelegateCompat (ui 1.6), whose private
 * UnmergedConfigComparator has no reachable counterpart in ui 1.7.6: the same comparison is made
 * here through SemanticsNode's unmerged configuration.
 */
object G_2 {
    /** UnmergedConfigComparator: orders semantics nodes by their traversal index (0 when unset). */
    @JvmField
    val c: (Any, Any) -> Int = { a, b ->
        (a as SemanticsNode).unmergedConfig.getOrElse(SemanticsProperties.TraversalIndex) { 0f }
            .compareTo((b as SemanticsNode).unmergedConfig.getOrElse(SemanticsProperties.TraversalIndex) { 0f })
    }
}
