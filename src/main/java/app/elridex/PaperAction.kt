package app.elridex

/**
 * What the book page's paper-book action does; the page's remembered slot starts at [Add]
 * (BookLoanScreens.readProfileState reads it back).
 */
enum class PaperAction {
    Add,
}
