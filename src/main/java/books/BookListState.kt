package books

/**
 * What the shelf screen's book items read of a book (its books come untyped): the title and the
 * cover's URL.
 */
class BookListState(val title: (Any) -> String, val coverUrl: (Any) -> String?)
