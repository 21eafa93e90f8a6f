/*
 * Backs the about-series screen with one material collection and the books in it.
 * loadMaterialCollection starts two independent requests, one to the bookshelf source and one to
 * search. Each request writes its answer into a Compose state that the screen reads, so either
 * answer may arrive first. The connection, organization and profile streams come straight from
 * their repositories.
 */
package ui.aboutseries

import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchArguments
import app.library2.BookshelfSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AboutSeriesViewModel(
    profileRepository: UserRepository,
    organizationRepository: OrganizationRepository,
    bookshelfRepository: BookshelfSource,
    connectionStateRepository: ConnectivityMonitor,
    searchRepository: SearchRepository,
    coverUtil: CoverUrlBuilder
) : RxViewModel() {

    val bookshelfRepository: BookshelfSource = bookshelfRepository
    val searchRepository: SearchRepository = searchRepository
    val coverUtil: CoverUrlBuilder = coverUtil

    /**
     * Holds the same value as collection, but as Compose state, so the screen redraws when it
     * changes.
     */
    val state: MutableState<Any?> = mutableStateOf(null)
    val connectionState: BehaviorSubject<*> = connectionStateRepository.connectedSubject
    val organization: Observable<*> = organizationRepository.loadingState
    val profile: BehaviorSubject<*> = profileRepository.stateSubject

    var collection: MaterialCollection? = null

    /** The books of the series, from the search service; empty until the search answers. */
    val books: MutableState<List<Book>> = mutableStateOf(emptyList())

    /** Loads the series (material collection) the page shows; its state is null until it arrives. */
    fun loadMaterialCollection(materialCollectionId: String) {
        // Each emission overwrites both fields with the newest value.
        subscribeTo(bookshelfRepository.getMaterialCollection(materialCollectionId), onNext = { result ->
            collection = result.value
            state.value = result.value
        })
        // Filters by the given id and sorts by volume number ascending, so books come in series
        // order.
        subscribeSingle(searchRepository.search(SearchArguments(filters = mapOf("collection_id" to listOf(materialCollectionId)), sort = Pair(com.dorbelia.core.models.Sort.CollectionVolumeNumber, com.dorbelia.core.models.SortOrder.Asc))), errorAction) {
            books.value = it.results
        }
    }
}
