package app.reader.ui

/** The tabs of the reader's contents sheet: the book's chapters and the bookmarks. */
enum class TabType {
    Book,
    Bookmarks,
}
