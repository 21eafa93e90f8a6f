package app.projects

/** A state of a list that the filters tell apart from its Default (initial) value. */
enum class GroupListState {
    Default,
}
