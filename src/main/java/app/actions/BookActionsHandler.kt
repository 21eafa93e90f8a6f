package app.actions

/**
 * What the search results' book card does with a book (the first commit's `CollectionScreenContent`,
 * `BookListLazyColumn` and `BookListItem` hand it to `app.books.BookItemCard`; its body stands nowhere),
 * written in its plainest form: the address of a book's cover, and opening the book, both by its material id.
 */
interface BookActionsHandler {
    fun coverUrl(materialId: String): String
    fun openBook(materialId: String)
}
