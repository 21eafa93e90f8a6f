package publication.metadata

/** The direction pages progress in (EPUB page-progression-direction). Each constant's [key] is its wire string. */
enum class PageProgressionDirection(val key: String) {
    DEFAULT("DEFAULT"),
    LTR("LTR"),
    RTL("RTL");
}
