package app.library3

/** What a camera scan looks for: a book's ISBN or a library card number. */
enum class BookIdType {
    Isbn,
    LibraryCard,
}
