package groups

/**
 * The stats graph a profile tab shows: ProfileScreen keeps the selected one in a state that the tab
 * row writes (GraphStateUpdater) and the stats list reads; the callers only hold and pass it on.
 */
class Graph {
    companion object {
        /** The graph a profile starts with (ProfileContent's Graph.Bar). */
        val Bar = Graph()
    }
}
