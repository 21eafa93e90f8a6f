package app.state

/** A screen's load state (the first commit's `CollectionScreenContent` variant 2 takes one; it stands nowhere), in its plainest form. */
enum class ViewState { Loading, Loaded, Failed }
