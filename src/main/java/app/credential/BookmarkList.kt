package app.credential

import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/** Reads one page of a Firestore query for the paging sources (app/paging2). */
object BookmarkList {
    /** A content wrapper (MainContentRoot's): while [isLoading] a progress indicator, else [content]. */
    @androidx.compose.runtime.Composable
    fun content(isLoading: Boolean, content: @androidx.compose.runtime.Composable () -> Unit) {
        if (isLoading) androidx.compose.material.CircularProgressIndicator() else content()
    }

    /** The page's items and the query for the next page (null when none follows). */
    suspend fun <T : Any> collectPage(page: Single<Pair<List<T>, Query?>>): Pair<List<T>, Query?> = page.await()
}
