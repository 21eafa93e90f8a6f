package publication.metadata

/** When two pages are shown side by side (EPUB rendition:spread). Each constant's [key] is its wire string. */
enum class SyntheticSpreadBehavior(val key: String) {
    AUTO("AUTO"),
    BOTH("BOTH"),
    LANDSCAPE("LANDSCAPE"),
    NONE("NONE"),
    PORTRAIT("PORTRAIT");

    companion object {
        /** The constants by their wire key. */
        val valuesByName: Lazy<Map<String, SyntheticSpreadBehavior>> = lazy { entries.associateBy { it.key } }
    }
}
