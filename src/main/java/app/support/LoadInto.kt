package app.support

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchResponse

/** Runs [load] and keeps the books it found in this state; a failed search leaves [fallback]. */
suspend fun MutableState<List<Book>>.loadInto(load: suspend () -> SearchResponse, fallback: List<Book>) {
    value = try {
        load().results
    } catch (e: Exception) {
        fallback
    }
}
