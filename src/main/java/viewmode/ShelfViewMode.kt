package viewmode

/**
 * How a standard shelf of the library list is shown (BookshelfSectionLambda reads it per shelf from
 * the view-mode pairs, Normal when a shelf has none).
 */
enum class ShelfViewMode {
    Normal,
}
