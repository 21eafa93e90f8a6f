package app.mutations

/** The jobs MutationRegistry keeps one of per key. */
enum class MutationType {
    OpenReader,
}
