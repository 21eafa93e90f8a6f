package publication.metadata

/** How a publication or content document is laid out (EPUB rendition:layout). Each constant's [key] is its wire string. */
enum class PublicationLayout(val key: String) {
    PRE_PAGINATED("PRE_PAGINATED"),
    REFLOWABLE("REFLOWABLE");
}
