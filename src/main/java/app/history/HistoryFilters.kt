package app.history

import com.dorbelia.core.models.BookType

/** The history list's filters: [all] is every book type (no filter). */
object HistoryFilters {
    val all: List<BookType> = BookType.values().toList()
}
