package app.reader

/** What the reader's context (selection) menu is acting on: nothing, or a bookmark being made. */
enum class ContextAction {
    None,
    Bookmark,
}
