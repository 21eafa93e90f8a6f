/*
 * Builds the library's bookshelf streams from Firestore, driven by the account's profile,
 * organizations and profiles streams. One shared source built from those account streams feeds the
 * standard, active theme and collection shelves. Genre order lists follow the selected project
 * instead. Shelf documents are read by id and mapped to models, and theme shelves are narrowed by
 * their start and end times.
 */
package app.library2

import app.auth.FirestorePaths
import com.dorbelia.core.models.DefaultBookShelf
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
    override val activeShelves: Observable<ArrayList<DefaultBookShelf>>
    override val defaultShelves: Observable<ArrayList<DefaultBookShelf>>
    override val genreShelfLists: Observable<GenreShelfOrderLists>
    override val collectionShelves: Observable<List<Pair<*, *>>>

    init {
        // Construction fails with ClassCastException if the given profile repository is not a
        // UserRepository, because its account streams are needed below.
        val accountRepository = profileRepository as UserRepository
        // Nothing is emitted until each of the three account streams has emitted, and then the
        // chain recomputes on any change. Each switchMap drops the previous load when new input
        // arrives, and distinctUntilChanged keeps an equal result from restarting the second load.
        val listener = Observable.combineLatest(
            accountRepository.profileSubject,
            accountRepository.organizationsStream,
            accountRepository.profiles,
            LibraryFunctions.paperCheckoutUnwrapper
        ).switchMap { orgAndAge -> ShelfLoader(this, 0).apply(orgAndAge) as Observable<*> }
            .distinctUntilChanged()
            .switchMap { orgAndAge -> CurationShelfLoader(this, 0).apply(orgAndAge) as Observable<*> }
        // The curation shelves of the organization for the profile's age.
        val source = listener.replay(1).refCount()
        // Only default shelves recover from errors; an error in the source terminates
        // activeShelves.
        defaultShelves = source
            .map(LibraryFunctions.standardShelfIdsFlattener)
            .switchMap { ids -> shelvesOf(ids as List<*>) }
            .onErrorReturn { ArrayList() }
        // All three derived streams subscribe to the same source. Its replay(1).refCount() runs
        // the account chain once for all of them and hands a late subscriber the latest value at
        // once. Each loaded theme list is then narrowed by filterActiveShelves.
        this.activeShelves = source
            .map(LibraryFunctions.themeShelfIdsFlattener)
            .switchMap { ids -> ShelfLoader(this, 2).apply(ids) as Observable<*> }
            .map { themes -> filterActiveShelves(ArrayList((themes as List<*>).map { it as DefaultBookShelf })) }
        // A new source value cancels the previous lookup through switchMap, so only the shelves of
        // the latest id list are emitted.
        collectionShelves = source.map(LibraryFunctions.collectionShelfIdsFlattener).switchMap { ids -> collectionShelvesOf(ids as List<*>) }
        // Re-reads the bookshelves/genre_shelves_orders document under the application data
        // document for each selected project, cancelling the previous read. Null values are
        // dropped, so nothing is emitted until the document maps to a value.
        this.genreShelfLists = projects.selected.switchMap { transformFlow(
            firestoreRefs.applicationDataDocument.collection("bookshelves").document("genre_shelves_orders"),
            GenreShelfOrderListsFactory(2, 0, GenreShelfOrderLists.Companion::class.java, GenreShelfOrderLists.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/GenreShelfOrderLists;")
        ) }.filter { it.value != null }.map { it.value!! as GenreShelfOrderLists }
    }

    /** The standard shelves of [ids], the active ones; only the first value of each document is taken. */
    private fun shelvesOf(ids: List<*>): Observable<ArrayList<DefaultBookShelf>> =
        if (ids.isEmpty()) Observable.just(ArrayList()) else io.reactivex.rxjava3.core.Single.zip(ids.map { id ->
            transformFlow(firestoreRefs.bookshelfDocument(id as String), StandardBookshelfFromMap())
                .map { LibraryFunctions.standardShelfOrEmpty.apply(it) }.firstOrError()
        }) { shelves -> CurationShelfLoader(this, 1).apply(shelves) as ArrayList<DefaultBookShelf> }.toObservable()

    /** The collection shelves of [ids] that exist, each paired with the series of its collection ids that exist (the first value of each document). */
    private fun collectionShelvesOf(ids: List<*>): Observable<List<Pair<*, *>>> =
        Observable.fromIterable(ids.map { it as String }).concatMapSingle { id -> transformFlow(firestoreRefs.bookshelfDocument(id), CollectionBookshelfMapper()).firstOrError() }
            .filter { it.value != null }.concatMapSingle { shelf ->
                Observable.fromIterable(shelf.value!!.collectionIds).concatMapSingle { getMaterialCollection(it).firstOrError() }
                    .filter { it.value != null }.map { it.value!! }.toList()
                    .map { series -> LibraryFunctions.shelfWithMatsPairer.apply(shelf.value!!, series) as Pair<*, *> }
            }.toList().toObservable()

    // Keeps shelves with an id that have started and have not yet ended
    fun filterActiveShelves(shelves: ArrayList<DefaultBookShelf>) =
        shelves.filter { shelf: DefaultBookShelf ->
            if (shelf.id.isEmpty()) return@filter false

            val end = shelf.end
            val start = shelf.start

            // A shelf is kept only if its start is before now and, when it has an end, now is
            // before that end. Example: with start 1000 and end 2000 ms, now 1500 keeps it, while
            // now 2000 or 900 drops it.
            if (end != null) {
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
     * Combines up to 50 genre_shelves documents with the shelves loaded for the latest order
     * lists, through shelvesInOrderSorter. It emits once both sides have a value and again
     * whenever either changes.
     */
    override fun genreShelves() = Observable.combineLatest(
        mapFlow(
            firestoreRefs.applicationDataDocument
                .collection("genre_shelves")
                .limit(50),
            GenreShelfMapper()
        ),
        genreShelfLists.switchMap { order -> ShelfLoader(this, 1).apply(order) as Observable<*> },
        LibraryFunctions.shelvesInOrderSorter
    )

    /**
     * Reads sharedRoot/material/collections/{id} as a live stream of results. collectionShelvesOf
     * takes only the first result and skips it when its value is null.
     */
    override fun getMaterialCollection(id: String) =
        (
            transformFlow(
                firestoreRefs.sharedRoot
                    .document("material")
                    .collection("collections")
                    .document(id),
                MaterialCollectionMapper(2, 0, MaterialCollection.Companion::class.java, MaterialCollection.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/MaterialCollection;") as (Map<String, Any>, String) -> MaterialCollection
            )
        )
}
