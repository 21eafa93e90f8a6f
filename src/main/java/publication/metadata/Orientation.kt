package publication.metadata

/** The preferred device orientation (EPUB rendition:orientation). Each constant's [key] is its wire string. */
enum class Orientation(val key: String) {
    AUTO("AUTO"),
    LANDSCAPE("LANDSCAPE"),
    PORTRAIT("PORTRAIT");
}
