package publication.metadata

/** Which side of a spread a page goes in (EPUB page-spread-*). Each constant's [key] is its wire string. */
enum class PageSpreadSlot(val key: String) {
    AUTO("AUTO"),
    CENTER("CENTER"),
    LEFT("LEFT"),
    RIGHT("RIGHT");
}
