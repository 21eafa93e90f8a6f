package app.ordering

import com.dorbelia.core.models.BookshelfType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorbelia.core.models.CollectionBookshelf
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf

/**
 * A derived-state calculation in its compiled form; [kind] picks it. Kind 4 (the library's
 * bookshelf section) is the first commit's body, moved here from the R8-merged
 * app/ui/loans/MultiActionLambda.kt (its kind 4, same captures): the rows of the bookshelf list,
 * each a shelf type paired with its shelf ids.
 */
class ComposeSlotTable(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                // Lays the shelves out in pages of 15 slots: theme shelves at 0 and 10,
                // the collection shelf at 2, standard shelves in the remaining free slots.
                val collectionShelves = (captured2 as Iterable<*>).map { (it as Pair<*, *>).first as CollectionBookshelf }
                val themeShelves = captured1 as List<*>
                val standardBookShelves = captured3 as List<*>
                // Theme shelves are grouped two per page, which fills slots 0 and 10. Standard
                // shelves are grouped ten per page.
                val themeRows = lc.n.p1(themeShelves, 2, 2)
                val standardRows = lc.n.p1(standardBookShelves, 10, 10)
                // The page count is the largest of the theme row count, the standard row count and
                // the collection shelf count. For example, 25 standard shelves (3 rows), 3 themes
                // (2 rows) and 1 collection give 3 pages, or 45 slots.
                val largestRowCount = lc.n.P0(
                    arrayOf(standardRows.size, themeRows.size, collectionShelves.size).asList(),
                ) as Int?
                val slotCount = Math.max(largestRowCount ?: 0, 1) * 15
                // One shared placeholder instance marks free slots. indexOf finds free slots by
                // comparing against it.
                val placeholder = Pair(BookshelfType.Standard, emptyList<Any?>())
                val slots = ArrayList<Any?>(slotCount)
                for (slot in 0 until slotCount) {
                    slots.add(placeholder)
                }
                val pages = lc.n.p1(slots.toMutableList(), 15, 15)
                val shelves = ArrayList<Any?>()
                (pages as Iterable<*>).forEachIndexed { page, pageSlots ->
                    val row = (pageSlots as List<*>).toMutableList() as ArrayList<Any?>
                    // Pages beyond the collection shelf count get an empty collection list, which
                    // is dropped later.
                    val collectionShelf = lc.n.F0(page, collectionShelves) as CollectionBookshelf?
                    val collectionIds: List<String>? = collectionShelf?.collectionIds
                    row.set(2, Pair(BookshelfType.Collection, collectionIds ?: emptyList<Any?>()))
                    // Slots 5 and 6 are cleared, so no standard shelf can take them. filterNotNull
                    // then removes them.
                    row.set(5, null)
                    row.set(6, null)
                    val themeRow = lc.n.F0(page, themeRows) as List<*>?
                    if (themeRow != null) {
                        // If a theme page fails, the error is reported and slots 0 and 10 are left
                        // out of that page without stopping the layout.
                        try {
                            // A slot holds its one theme shelf's id (a shelf cast to a list, as decompiled, dropped every theme).
                            val firstThemes = themeRow.firstOrNull()?.let { listOf(it) }
                            val firstIds = firstThemes?.map { (it as ThemeBookshelf).id }
                            row.set(0, Pair(BookshelfType.Theme, firstIds ?: emptyList<Any?>()))
                            val secondThemes = lc.n.F0(1, themeRow)?.let { listOf(it) }
                            val secondIds = secondThemes?.map { (it as ThemeBookshelf).id }
                            row.set(10, Pair(BookshelfType.Theme, secondIds ?: emptyList<Any?>()))
                        } catch (e: Exception) {
                            e.message
                            FirebaseCrashlytics.getInstance().recordException(e)
                            row.set(0, null)
                            row.set(10, null)
                        }
                    }
                    val standardRow = lc.n.F0(page, standardRows) as List<*>?
                    standardRow?.map { shelf ->
                        val freeSlot = row.indexOf(placeholder)
                        row.set(freeSlot, Pair(BookshelfType.Standard, listOf((shelf as StandardBookshelf).id)))
                    }
                    row.filter { (it as Pair<*, *>?) != placeholder }
                    val presentSlots = (row.toList() as Iterable<Pair<*, *>?>).filterNotNull()
                    // Untaken placeholders have an empty list, so this filter drops them along
                    // with empty theme and collection entries.
                    val filledSlots = presentSlots.filter { !(it.second as Collection<*>).isEmpty() }
                    // Pages are added to the result in page order.
                    lc.t_2.l0(filledSlots, shelves)
                }
                return shelves
            }
            else -> throw IllegalStateException("ComposeSlotTable kind $kind has no body")
        }
    }
}
