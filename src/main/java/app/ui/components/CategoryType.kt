package app.ui.components

/** A category of the main navigation; the activity's handler navigates to the screen of each. */
enum class CategoryType {
    BOOK_SHELF,
    LISTENING,
    MAGAZINES,
    SHARE,
}
