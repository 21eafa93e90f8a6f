package app.library3

/** The jobs ReaderJobRegistry keeps one of at a time. */
enum class ReaderAction {
    OpenReader,
    CreateUserFromLibraryCard,
}

