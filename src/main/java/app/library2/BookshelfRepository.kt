package app.library2

import app.auth.FirestorePaths
import com.dorbelia.core.models.DefaultBookShelf
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.GenreShelfOrderLists
import com.dorbelia.core.models.MaterialCollection
import io.reactivex.rxjava3.core.Observable
import org.joda.time.Instant
import app.profiles.ProfileRepository
import app.projects.ProjectRepository
import app.ui.compose.transformFlow
import app.downloads.RemoteConfigManager
import app.ui.compose.mapFlow

class BookshelfRepository(
    val firestoreRefs: FirestorePaths,
    val profileRepository: ProfileRepository,
    projects: ProjectRepository,
    val remoteConfigUtil: RemoteConfigManager
) : BookshelfSource {
    /**
     * All three streams share one combined source built from remote config, account state and
     * shelf ids.
     */
    override val activeShelves: Observable<ArrayList<DefaultBookShelf>>
    override val defaultShelves: Observable<ArrayList<DefaultBookShelf>>
    override val genreShelfLists: Observable<GenreShelfOrderLists>

    init {
        val accountRepository = profileRepository as UserRepository
        // combineLatest emits nothing until account state, organizations, results and the paper
        // checkout source have each emitted once.
        val listener = Observable.combineLatest(
            accountRepository.stateSubject,
            accountRepository.organizationsStream,
            accountRepository.resultSubject,
            LibraryFunctions.paperCheckoutUnwrapper
        ).map(ShelfLoader(this, 0))
            .distinctUntilChanged(LibraryFunctions.nonDefaultModeFilter)
            .map(CurationShelfLoader(this, 0))
        val source = Observable.combineLatest(
            projects.remoteConfig(),
            listener,
            LibraryFunctions.standardShelfIdsFlattener
        )
        // Only default shelves recover from errors; an error in the source terminates
        // activeShelves and genreShelfLists.
        defaultShelves = source
            .flatMap(LibraryFunctions.collectionShelfIdsFlattener)
            .map(ElriDexViewModel(this, 0))
            .onErrorReturn(CreateRangeToContinuation(this, 0))
        this.activeShelves = source
            .flatMap(LibraryFunctions.themeShelfIdsFlattener)
            .map(ElriDexViewModel(this, 1))
        this.genreShelfLists = source.flatMap(LibraryFunctions.genreShelfIdsFlattener)
            .map(ShelfLoader(this, 2))
    }

    // Keeps shelves with an id that have started and have not yet ended
    fun filterActiveShelves(shelves: ArrayList<DefaultBookShelf>) =
        shelves.filter { shelf: DefaultBookShelf ->
            if (shelf.id.isEmpty()) return@filter false

            // A shelf without an end date stays active indefinitely once started.
            val end = shelf.end
            val start = shelf.start

            if (end != null) {
                // A shelf starting exactly now counts as not yet started.
                if (start.millis >= System.currentTimeMillis()) {
                    return@filter false
                } else if (Instant().millis >= end.millis) {
                    return@filter false
                }
            } else if (start.millis >= System.currentTimeMillis()) {
                return@filter false
            }
            true
        } as ArrayList<DefaultBookShelf>

    /**
     * At most 50 genre shelves are read.
     */
    override fun genreShelves() = Observable.combineLatest(
        mapFlow(
            firestoreRefs.applicationDataDocument
                .collection("genre_shelves")
                .limit(50),
            GenreShelf.Companion::fromMap
        ),
        ThemeShelfCombiner.combine(
            transformFlow(
                firestoreRefs.applicationDataDocument
                    .collection("bookshelves")
                    .document("genre_shelves_orders"),
                GenreShelfOrderLists.Companion::fromMap
            )
        ).map(ShelfLoader(this, 1)),
        LibraryFunctions.firstItemWrapper
    )

    override fun getMaterialCollection(id: String) =
        ThemeShelfCombiner.combine(
            transformFlow(
                firestoreRefs.sharedRoot
                    .document("material")
                    .collection("collections")
                    .document(id),
                MaterialCollection.Companion::fromMap
            )
        )
}
