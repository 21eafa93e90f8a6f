package app.ordering

/**
 * A derived-state calculation in its compiled form; [kind] picks it. Kind 4 (the library's
 * bookshelf section): the shelves to show, the standard shelves first, then the collection shelves,
 * then the theme shelves.
 */
class ComposeSlotTable(
    val themeShelves: List<*>,
    val collectionShelves: List<*>,
    val shelves: List<*>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> shelves + collectionShelves + themeShelves
        else -> throw IllegalStateException("ComposeSlotTable kind $kind has no body")
    }
}
