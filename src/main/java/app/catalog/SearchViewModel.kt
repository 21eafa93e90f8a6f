package app.catalog

import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.downloads.AgeRangeTables
import app.downloads.RemoteConfigManager
import app.downloads.ToggleStateHolder
import app.library2.AuthSession
import app.library2.LoanRepository
import app.library3.CoverUrlBuilder
import app.projects.ProjectRepository
import app.library2.BookshelfSource
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.search.SearchRequestBuilder
import app.sorting.sortOptions
import app.support.requireValue
import app.ui.rx.RxViewModel

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookshelfType
import com.dorbelia.core.models.CollectionBookshelf
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.DefaultBookShelf
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class SearchViewModel(
    private val profileRepository: UserRepository,
    bookshelfRepository: BookshelfSource,
    val searchRepository: SearchRepository,
    private val loanRepository: LoanRepository,
    sharedSettings: ToggleStateHolder,
    private val coverUtil: CoverUrlBuilder,
    val connectionStateRepository: ConnectivityMonitor,
    projects: ProjectRepository,
    private val avatarRepository: AuthSession,
    private val organizationRepository: OrganizationRepository,
    private val remoteConfigUtil: RemoteConfigManager,
    val context: Context
) : RxViewModel() {

    /**
     * Maps book ID to its loan answer; a null value means the lookup has started but no answer is
     * stored.
     */
    var loanStates: Map<String, LoanResponseType?> = emptyMap()
    var bookIsbns: List<String> = emptyList()
    var lastQuery: Pair<String, Map<FilterType, Any>?> = Pair("", null)

    private val _profileState = profileRepository.stateSubject
    private val _bookshelfState = bookshelfRepository.activeShelves
    private val _shelfSummary = bookshelfRepository.defaultShelves
    private val _booksOnShelf = bookshelfRepository.genreShelfLists.firstOrError()
    private val _settingsState = sharedSettings.enabledFlag
    private val _bookshelfFlow = bookshelfRepository.genreShelves()

    /** The shelves shown now (the organization's active shelves). */
    val shelves: Observable<ArrayList<DefaultBookShelf>> get() = _bookshelfState

    /** The genre shelves, in the order of the genre shelf lists. */
    val genreShelves: Observable<*> get() = _bookshelfFlow

    private lateinit var results: Flow<PagingData<*>>

    private val _sortOptions = mutableStateOf<List<Pair<Sort, SortOrder>>>(emptyList())

    val loanStateFlow = BehaviorSubject.createDefault(loanStates)
    var filters: Map<FilterType, Any> = buildFilters()
    private val defaultSort: Pair<Sort, SortOrder> = sortOptions.first()
    val filtersState = BehaviorSubject.createDefault(filters)
    private val _sortSelectionState = BehaviorSubject.createDefault(defaultSort)

    private val _connectionState = connectionStateRepository.connectedSubject

    private val _projectsFlow = projects.selected

    val profileUpdates = profileRepository.remoteConfigStream

    private val _organizationFlow =
        organizationRepository.observeOrganizations().map { it.toManagedAccountState() }

    private val _avatarFlow = mutableStateOf(Avatar.default)
    val avatar = _avatarFlow

    private val _profileEvents = profileRepository.resultSubject.map { it.entitlements }


    // PRIVATE ------------------------------------------------------------------------------------

    private val localFilterFlow = mutableStateOf(true)

    /** Whether the encrypted downloads folder was found before it was cleaned. */
    val folderExists = mutableStateOf(false)

    /** Results of the last [loadResults] request. */
    val searchResults = mutableStateOf<List<Any?>>(emptyList())


    // -- Public functions

    val filterSummary = searchRepository.search(SearchArguments(
        filters = buildFilters().mapKeys { (key, _) -> key.key } as Map<String, List<Any>>
    )).map {
        val localResults = SearchMapper.LANGUAGE_MAPPER.apply(it)
        localResults
    }

    val disabledFlag = profileRepository.disabledFlag

    val providersFlow = organizationRepository.providersFlow

    val combinedState = Observable.combineLatest(
        profileRepository.profileSubject,
        profileRepository.combinedSearchState,
        SearchMapper.PROFILE_FILTER
    )

    private var results2: Flow<PagingData<*>>? = null
    private var lastSort: Pair<Sort, SortOrder>? = null
    private var lastFilterJson: JSONObject? = null

    init {

        viewModelScope.launch {

            val response = remoteConfigUtil.getFilterSpan()
            // Only an exact match of this string picks ascending order; any other value, including
            // a failed fetch, picks descending.
            if (response == "40") {
                _sortOptions.value = listOf(Pair(Sort.Age, SortOrder.Asc))
            } else {
                _sortOptions.value = listOf(Pair(Sort.Age, SortOrder.Desc))
            }

            // Rebuilt after the config fetch, since the age span comes from the fetched remote
            // config.
            filters = buildFilters()
            loadLoanStates(listOf())
        }

        subscribeTo(_settingsState) { enabled ->
            localFilterFlow.value = enabled
        }

        // Offline hides the loan states; back online they are shown again and refreshed.
        subscribeTo(_connectionState, onNext = ProfileUpdateHandler(0, this))

        subscribeTo(avatarRepository.authSubscription, onNext = ProfileUpdateHandler(1, this))

        // Entitlement changes rebuild the filters, so they follow the current profile.
        subscribeTo(_profileEvents) { entitlements ->
            filters = buildFilters()
        }

        // The profile's age (SearchMapper's -1 when none) narrows the filters to its age ranges.
        subscribeTo(profileRepository.profileSubject.map(SearchMapper.AGE_MAPPER), onNext = ProfileUpdateHandler(2, this))

    }

    /**
     * Returns a paging flow for the query; repeated identical calls return the same cached flow.
     */
    fun searchBooks(
        query: String,
        filters: Map<FilterType, Any>? = null,
        matchAnyIdentifier: Boolean = false,
        sources: String = ""
    ): Flow<PagingData<*>> {
        val sortState = _sortSelectionState.value
        // Stays false on the first search, because lastSort is still null, so the first call never
        // counts as a sort change.
        val sortingChanged =
            sortState != null && lastSort?.let { sortState.first != it.first || sortState.second != it.second } == true

        var numberedFilter: JSONObject? = null

        // An empty or malformed sources throws here and leaves numberedFilter null, which
        // makes the request use the map filters instead.
        try {
            val jsonOb = JSONObject(sources)
            numberedFilter = jsonOb

        } catch (e: JSONException) {
            numberedFilter = null
        }

        // The cached paging flow is reused only when query, filters, sort and JSON filter all
        // match the last request; otherwise a new request is built and replaces it.
        if (query == lastQuery.first && filters == lastQuery.second && sortingChanged == false && lastFilterJson?.toString() == numberedFilter?.toString()) {
            if (results2 != null) {
                return results2!!
            }
        }

        // -- Make Request

        var response = SearchRequestBuilder.createSearchFlow(
            query = query,
            paramsAreJsonEncoded = numberedFilter == null,
            currentFilters = filters,
            jsonSearchRequest = numberedFilter,
            sort = sortState ?: defaultSort,
            isRelatedSearch = matchAnyIdentifier,
            searchRepo = searchRepository
        )

        // Cached in viewModelScope so collectors share one paging stream that lives as long as the
        // view model, and the same flow can be handed back on repeated calls.
        val results = response.flow.cachedIn(this.viewModelScope)

        results2 = results

        // -- Cleanup

        if (response.usedQuery != null) {
            lastQuery = response.usedQuery
        }

        if (response.usedJSONFilter != null) {
            lastFilterJson = response.usedJSONFilter
        }

        if (response.sortingUsed != null) {
            lastSort = response.sortingUsed
        }

        return results
    }


    // Filters

    fun buildFilters(userInput: Int? = null): Map<FilterType, Any> {

        var minAge: Int? = null
        var maxAge: Int? = null

        var config = remoteConfigUtil.fetchedFlow.value

        // A missing config or missing "age_span" key leaves the age span unset, so no age ranges
        // are selected.
        val rawRange = config?.get("age_span")?.asLong()?.toInt()

        if (rawRange != null) {

            // Example: userInput 8 with age_span 2 gives the span 6..10.
            if (userInput != null) {
                maxAge = userInput + rawRange
                minAge = userInput - rawRange
            }
        }

        // Without user input the selection is null and the age filter below becomes an empty list.
        val selectedInput = when {
            userInput != null && minAge != null && maxAge != null -> minAge..maxAge
            else -> null
        }

        // Keep only the age ranges that contain either end of the selected span
        val ageRanges = AgeRangeTables.kidAgeRanges.filter { r ->
            selectedInput?.let { r.contains(it.first) || r.contains(it.last) } ?: false
        }

        // -- Base Filter

        var filter = mapOf(
            FilterType.Age to ageRanges,
            FilterType.MaterialType to listOf(BookType.Ebook.type, BookType.Audiobook.type),
            FilterType.Language to listOf<String>(),
            FilterType.GenreKeys to listOf<String>(),
            FilterType.Lix to listOf<Number>()
        )

        filter.toString()

        return filter
    }


    // -- Loans

    suspend fun loadLoanStates(bookIDs: List<String>) {

        // The requested IDs are stored even when loan checks are turned off and the method returns
        // early.
        bookIsbns = bookIDs

        if (!_settingsState.requireValue()) {
            return
        }

        for (bookID in bookIsbns) {
            // IDs already present, including duplicates in the same list, are not requested again.
            if (!loanStates.containsKey(bookID)) {
                // A null entry marks the ID as started before the suspending call, so it is
                // skipped by later passes even if that call never completes.
                loanStates = loanStates + (bookID to null)
                val response = loanRepository.canLoan(bookID).response
                loanStates = loanStates + (bookID to response.canLoan)
                // Observers get a new map after each finished lookup, not once at the end.
                loanStateFlow.onNext(loanStates)
            }
        }
    }

    /** The name the shelf screens' function references use for [loadLoanStates]. */
    suspend fun fetchMaterialsLoanableState(bookIDs: List<String>) = loadLoanStates(bookIDs)

    // Book covers

    // -- The library screen's streams (LibraryScreens.LibraryScreen reads them) ------------------

    /** The signed-in user's profile. */
    val profile: Observable<BaseProfile> get() = profileRepository.profileSubject

    /** The curation's collection shelves, each paired with its series; holds the last list, empty before the first. */
    val collectionShelves: BehaviorSubject<List<Pair<*, *>>> = BehaviorSubject.createDefault(emptyList())

    /** The active shelves of the theme kind. */
    val themeShelves: Observable<List<DefaultBookShelf>> =
        _bookshelfState.map { shelves -> shelves.filter { it.bookShelfType == BookshelfType.Theme } }

    /** The organization's default shelves, shown as the recommended ones. */
    val recommendedShelves: Observable<ArrayList<DefaultBookShelf>> get() = _shelfSummary

    /** One tab per collection shelf: its id to its title. */
    val bookshelfCollectionTabs: Observable<Map<String, Any?>> =
        collectionShelves.map { shelves -> shelves.map { it.first as CollectionBookshelf }.associate { it.id to (it.title as Any?) } }

    /** The collection tabs show while there is a collection shelf. */
    val showCollections: Observable<Boolean> = collectionShelves.map { it.isNotEmpty() }

    /** The genre row shows while there is a genre shelf. */
    val showGenres: Observable<Boolean> = _bookshelfFlow.map { (it as? Collection<*>)?.isNotEmpty() ?: false }

    /** The header names the organization the profile has selected (empty while none is known). */
    val headerTitle: Observable<String> = Observable.combineLatest(
        profileRepository.profileSubject,
        organizationRepository.observeOrganizations()
    ) { profile, organizations -> organizations.firstOrNull { it.id == profile.selectedOrg }?.name ?: "" }

    /** The main tabs stay hidden while there are no active shelves. */
    val hideMainTabs: Observable<Boolean> = _bookshelfState.map { it.isEmpty() }

    /** Loading until the first active shelves arrive. */
    val loading: Observable<Boolean> = _bookshelfState.map { false }.startWithItem(true)

    /** Whether the shelves have been synced once (set when the first active shelves arrive). */
    val shelfSyncState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The selected main tab and collection tab (their indices). */
    val selectedTab: MutableState<Any?> = mutableStateOf(0)
    val selectedCollectionTab: MutableState<Any?> = mutableStateOf(0)

    init {
        subscribeTo(bookshelfRepository.collectionShelves) { collectionShelves.onNext(it) }
        subscribeTo(_bookshelfState) {
            shelfSyncState.onNext(true)
        }
    }

    fun getCoverUrl(isbn: String): String? {
        return coverUtil.buildCoverUrl(isbn, CoverSize.Large)
    }

    /** The chosen sort the catalog's filtered searches are built with. */
    val profileDetails: BehaviorSubject<Pair<Sort, SortOrder>> get() = _sortSelectionState
}
