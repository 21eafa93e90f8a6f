package app.ui.loans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library3.ObservableStateWrapper
import app.search.SearchViewModel
import com.dorbelia.core.models.SearchResponse
import io.reactivex.rxjava3.core.Observable

/**
 * The search query screen's body (NavHostContentLambda2 shows it on the query route; kind 5): the
 * books suggested for the typed query (the view model's autoCompleteFlow), each with its title and
 * authors; a click opens the book ([onBookClick] with its id).
 */
class ScreenContent(
    val viewModel: SearchViewModel,
    val filterState: MutableState<Any?>,
    val queryState: ObservableStateWrapper,
    val emptyState: MutableState<Any?>,
    val suggestionsState: MutableState<Any?>,
    val onBookClick: (String) -> Unit,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            val suggestions = (viewModel.autoCompleteFlow as Observable<SearchResponse>).subscribeAsState(null)
            Column(Modifier.fillMaxWidth()) {
                LazyColumn(Modifier.fillMaxWidth()) {
                    items(suggestions.value?.results ?: emptyList()) { book ->
                        Column(Modifier.fillMaxWidth().clickable { onBookClick(book.id) }.padding(12.dp)) {
                            Text(book.title)
                            Text(book.author.joinToString(", "))
                        }
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
