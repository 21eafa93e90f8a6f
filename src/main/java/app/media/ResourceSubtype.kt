package app.media

/**
 * A subtype of a resource, looked up by its [key] ([LookupMapSupplier.subtypeLookup]). No file of
 * the app names a constant of it, so none is declared here: the lookup map is empty.
 */
enum class ResourceSubtype(val key: String) {
    ;
}
