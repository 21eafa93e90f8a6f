package publication.metadata

/** How content flows: paginated or scrolled (EPUB rendition:flow). Each constant's [key] is its wire string. */
enum class FlowMode(val key: String) {
    AUTO("AUTO"),
    PAGINATED("PAGINATED"),
    SCROLLED_CONTINUOUS("SCROLLED_CONTINUOUS"),
    SCROLLED_DOC("SCROLLED_DOC");
}
