package app.library2

import com.dorbelia.core.models.HistoryBook
import app.ui.compose.mapFlow
import com.dorbelia.core.models.Mapper

class HistoryLoader(
    val repository: UserRepository,
) : Mapper {
    /**
     * Returns at most 10 history entries, ordered by the "added" field.
     */
    override fun apply(t: Any?): Any = repository.firestoreRefs.userDocument(t as String).collection("history").orderBy("added").limit(10).mapFlow(HistoryBook.Companion::fromMap)
}
