package app.bookshelf.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.library3.ObservableStateWrapper
import app.navigation.NavigationHost as CallbackHolder
import app.ui.loans.AccountSetupCallbacks
import coil.compose.AsyncImage
import com.dorbelia.core.models.DefaultBookShelf

/**
 * The library screen's navigation graph, as LibraryScreenContent2 hands it to the nav host (start
 * destination "library"). The "library" destination shows the header title, a progress bar while
 * loading, then the shelves (the active shelves, the theme shelves, the collection shelves when
 * they are shown, the recommended shelves), each with its title and a row of its preview books'
 * covers ([bookCallbacks] gives a book's cover address: the view model's getCoverUrl).
 */
class EpubReaderPublicationImpl(
    val callbacks: CallbackHolder,
    val collectionShelvesState: State<Any?>,
    val headerProfileState: State<Any?>,
    val showGenresState: State<Any?>,
    val shelvesState: State<Any?>,
    val genreShelvesState: State<Any?>,
    val profileState: State<Any?>,
    val themeShelvesState: State<Any?>,
    val recommendedShelvesState: State<Any?>,
    val headerTitleState: State<Any?>,
    val showCollectionsState: State<Any?>,
    val bookshelfCollectionTabsState: State<Any?>,
    val hideMainTabsState: State<Any?>,
    val loadingState: State<Any?>,
    val selectedTab: State<Any?>,
    val selectedCollectionTab: State<Any?>,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val primaryDispatcher: ActionDispatcher,
    val secondaryDispatcher: ActionDispatcher,
    val tertiaryDispatcher: ActionDispatcher,
    val viewModel: SearchViewModel,
    val navController: NavHostController,
    val context: Context,
    val observableState: ObservableStateWrapper,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("library") {
            val shelves = buildList {
                addAll(shelvesState.value as? List<*> ?: emptyList<Any?>())
                addAll(themeShelvesState.value as? List<*> ?: emptyList<Any?>())
                if (showCollectionsState.value == true) addAll(collectionShelvesState.value as? List<*> ?: emptyList<Any?>())
                addAll(recommendedShelvesState.value as? List<*> ?: emptyList<Any?>())
            }.filterIsInstance<DefaultBookShelf>()
            Column(Modifier.fillMaxSize()) {
                Text(headerTitleState.value as? String ?: "", Modifier.padding(16.dp))
                if (loadingState.value == true) LinearProgressIndicator(Modifier.fillMaxWidth())
                LazyColumn(Modifier.fillMaxWidth()) {
                    items(shelves) { shelf ->
                        Text(shelf.title, Modifier.fillMaxWidth().padding(16.dp))
                        LazyRow(Modifier.fillMaxWidth()) {
                            items(shelf.previewMaterial) { book ->
                                AsyncImage(
                                    model = bookCallbacks(book.id),
                                    contentDescription = null,
                                    modifier = Modifier.padding(4.dp).size(96.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
