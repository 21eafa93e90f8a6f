package app.player.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import groups.Graph

/**
 * Passed as a plain function of tab index and graph, so it can be handed to a list item as its
 * selection callback.
 */
class GraphStateUpdater(
    private val selectedTab: MutableIntState,
    private val graphState: MutableState<Graph>,
    private val variant: Int
) : (Int, Graph) -> Unit {
    /**
     * Writes the tab before the graph; readers of both states see them change together in the same
     * frame.
     */
    override fun invoke(tabIndex: Int, graph: Graph) {
        // Every variant stores the selected tab and graph the same way
        when (variant) {
            0 -> {
                selectedTab.intValue = tabIndex
                graphState.value = graph
            }
            else -> {
                selectedTab.intValue = tabIndex
                graphState.value = graph
            }
        }
    }

    companion object {
        /** Closes the groups of an inline layout, innermost first: true ends a node, false a group. */
        @JvmStatic
        fun closeGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
            app.animation.ComposeSpacers.endGroups(composer, first, second, third, fourth)
    }
}
