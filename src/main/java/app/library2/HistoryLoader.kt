/*
 * Maps a user id to a stream of that user's history books, at most 10, ordered by added.
 */
package app.library2

import com.dorbelia.core.models.HistoryBook
import app.ui.compose.mapFlow
import io.reactivex.rxjava3.functions.Function

class HistoryLoader(
    val repository: UserRepository,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = mapFlow(repository.firestoreRefs.userDocument(t as String).collection("history").orderBy("added").limit(10), HistoryBook.Companion::fromMap)
}
