/*
 * Builds the lazy list content for the opened-books row. It adds a header item, reads the current
 * book list from booksState, and registers as many items as that list holds. Each item is drawn by
 * an OpenedBookItem that shares this list and these callbacks.
 */
package app.groupstats

import androidx.compose.foundation.lazy.LazyListScope
import com.dorbelia.core.models.OpenedBookData
import org.joda.time.DateTime
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import settle.W

class OpenedBooksLazyRow(
    val booksState: State<Any?>,
    val groupMembers: List<Any?>,
    val bookIsbns: List<Any?>,
    val startPadding: Float,
    val endPadding: Float,
    val onBookClick: (Any?) -> Unit,
    val onBookLongPress: (Any?) -> Unit,
    val onBookSelected: (Any?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(receiver: LazyListScope) {
        o0.q_2.g(receiver, null, OpenedBooksSingletons.headerItem, 3)

        @Suppress("UNCHECKED_CAST")
        val books = booksState.value as List<Pair<DateTime?, OpenedBookData>>
        val size = books.size
        val contentType = o5.o1_2(16, books)

        receiver.W(
            size,
            null,
            contentType,
            composableLambdaInstance(-632812321, true, OpenedBookItem(
                    books,
                    groupMembers,
                    bookIsbns,
                    startPadding,
                    endPadding,
                    onBookClick,
                    onBookLongPress,
                    onBookSelected
                ))
        )
    }
}
