package shelves

/** What a tap on a shelf's book does with the book (open it, remove it). */
fun interface ShelfAction {
    operator fun invoke(book: Any)
}
