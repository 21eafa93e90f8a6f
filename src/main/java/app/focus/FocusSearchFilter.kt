package app.focus

import androidx.compose.ui.layout.BeyondBoundsLayout
import app.ui.library.FocusSearchConfig
import app.ui.library.findNextFocusInChildren
import app.ui.library.visitFocusCandidates

/**
 * Runs one of two focus searches between [source] and [target]. Returns null while nothing was
 * found and the scope still has more content, otherwise the search result.
 */
internal class FocusSearchFilter(
    val source: FocusTargetNode,
    val target: FocusTargetNode,
    val searchDirection: Int,
    val focusSearchConfig: FocusSearchConfig,
    val kind: Int
) : Function1<BeyondBoundsLayout.BeyondBoundsScope, Boolean?> {
    override fun invoke(scope: BeyondBoundsLayout.BeyondBoundsScope): Boolean? {
        // Kind 0 searches children; any other value visits focus candidates.
        return when (kind) {
            0 -> {
                val found = findNextFocusInChildren(
                    source, target, searchDirection, focusSearchConfig
                )
                // Null asks the beyond-bounds layout for more content; a false result stands only
                // once nothing more is left.
                if (!found && scope.hasMoreContent) null else found
            }
            else -> {
                val found = visitFocusCandidates(
                    source, target, searchDirection, focusSearchConfig
                )
                if (!found && scope.hasMoreContent) null else found
            }
        }
    }
}
