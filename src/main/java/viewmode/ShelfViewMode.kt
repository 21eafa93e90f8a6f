package viewmode

/**
 * How a standard shelf of the library list is shown (BookshelfSectionLambda reads it per shelf from
 * the view-mode pairs, Normal when a shelf has none; ProfileStatsFunction kind 1,
 * which names it ShelfSize, gives the sizes).
 */
enum class ShelfViewMode {
    Normal,
    Big,
    Composite,
}
