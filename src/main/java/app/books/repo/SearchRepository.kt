/*
 * Builds book-search requests as JSON documents and runs them through Rx flows fed by the injected
 * repositories, for full searches, suggestions, similar books and filter-only searches. User
 * filters live in filtersState, a BehaviorSubject fed by a debounced combination of profile,
 * search-state and organization streams, and the filter-based searches read its current value.
 * search assembles the query, paging, facets, result fields, sort and filters, and applyFilters
 * sorts each filter key into an "all", "any" or "none" clause. After an SSL failure the endpoint
 * choice switches to the proxy and stays switched through SharedPreferences, while the sync
 * helpers record filters, a timestamp and the query list so isSyncDue can decide when to refresh.
 */
package app.books.repo

import app.downloads.RequestQueue
import app.downloads.getSearchStore
import app.downloads.readLastSearchTime
import app.downloads.readSearchHistoryItem
import app.downloads.readSearchQuery
import app.downloads.saveLastSearchTime
import app.downloads.saveSearchList
import app.downloads.saveUserFilters

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.android.volley.VolleyError
import com.dorbelia.core.models.AppSearchConfig
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchField
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.UserFiltersData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import java.security.cert.CertPathValidatorException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.rx3.await

import org.joda.time.Duration
import org.joda.time.Instant
import org.json.JSONArray
import org.json.JSONObject

import app.library3.CoverUrlBuilder
import app.filters.FiltersSyncFunction
import app.json.valueOrNull
import app.library2.UserRepository
import app.library2.OrganizationRepository
import app.library2.VersionRepository
import app.projects.ProjectRepository
import app.profiles.ProfileRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.requests.SearchRequestFunction
import app.similar.SimilarBooksRequestFactory
import app.suggestions.SuggestionsMapper

/**
 * organizationRepository and profileRepository are used only in init, so they are plain
 * parameters; profileRepository must actually be a UserRepository, or construction fails with a
 * ClassCastException.
 */
class SearchRepository(
    val httpRequestQueue: RequestQueue,
    val coverUtil: CoverUrlBuilder,
    val configRepository: VersionRepository,
    organizationRepository: OrganizationRepository,
    val context: Context,
    val projects: ProjectRepository,
    profileRepository: ProfileRepository
) {
    /**
     * Lazy, but the useAppSearchProxy initializer below reads it, so the store is opened during
     * construction anyway.
     */
    private val prefs: SharedPreferences by lazy { context.getSearchStore() }
    // Track whether we should use the proxy endpoint. Persisted in SharedPreferences.
    private var useAppSearchProxy: Boolean = prefs.getBoolean("use_app_search_proxy", false)

    /**
     * Each listed field asks for its raw value, and this one JSONObject instance is put into every
     * search request, so changing it would change all later searches.
     */
    private val resultFields =
        JSONObject().apply {
            put(
                "id",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "title",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "isbn",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "author",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "lix",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "material_type",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "word_count",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "category",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "collection_title",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "duration_seconds",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "genre",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "publish_date",
                JSONObject(mapOf("raw" to JSONObject()))
            )
            put(
                "collection_volume_number",
                JSONObject(mapOf("raw" to JSONObject()))
            )
        }

    /**
     * Sent with every search: a value facet on languages with size 250 and a value facet on
     * material_type with no size.
     */
    private val facets =
        JSONObject()
            .put("languages", JSONObject(mapOf("type" to "value", "size" to 250)))
            .put("material_type", JSONObject(mapOf("type" to "value")))

    /**
     * Only the direct cause of the Volley error is checked, so a certificate or handshake failure
     * nested one level deeper does not switch. Nothing in this class sets the flag back to false,
     * so later launches keep using the proxy.
     */
    internal fun enableProxyOnSslError(e: VolleyError) {
        val cause = e.cause
        if (cause is CertPathValidatorException ||
            cause is SSLHandshakeException
        ) {
            useAppSearchProxy = true
            prefs.edit { putBoolean("use_app_search_proxy", true) }
        }
    }

    /**
     * Reads the flag at call time, so a switch made by enableProxyOnSslError affects any later
     * call.
     */
    internal fun resolveEndpoint(config: AppSearchConfig): String =
        if (useAppSearchProxy) config.endpointProxy else config.endpoint

    /**
     * Targets for a SearchField.All filter in applyFilters: each of these nine fields gets its own
     * entry in the any clause, all holding the same values.
     */
    private val autoCompleteFields: List<SearchField> =
        listOf(
            SearchField.Author,
            SearchField.Category,
            SearchField.CollectionTitle,
            SearchField.Editor,
            SearchField.Genre,
            SearchField.Narrator,
            SearchField.Publisher,
            SearchField.Title,
            SearchField.Translator
        )

    val searchFields: List<SearchField> =
        listOf(
            SearchField.Title,
            SearchField.Author,
            SearchField.Category,
            SearchField.CollectionTitle,
            SearchField.Narrator,
            SearchField.Publisher
        )

    /**
     * Starts from a default UserFiltersData, so filter-based searches can run before the first
     * sync, and every new subscriber first receives the latest value.
     */
    val filtersState = BehaviorSubject.createDefault(UserFiltersData())

    init {
        val profile = profileRepository as UserRepository
        // combineLatest emits only after all three sources have emitted at least once, then on
        // each change. distinctUntilChanged drops repeats per source, and the 300 ms debounce
        // turns a burst into one update.
        val filterUpdates = Observable.combineLatest(
            profile.combinedSearchState.distinctUntilChanged(),
            profile.profileSubject.distinctUntilChanged(),
            organizationRepository.observeOrganizations().distinctUntilChanged(),
            SearchSuggestionFunctions.COMBINER
        ).debounce(300, TimeUnit.MILLISECONDS)
        // switchMapSingle disposes of a sync still in flight when a newer combination arrives, so
        // only the latest result reaches filtersState. Because the subject itself is the
        // subscriber, an error from the sync would terminate filtersState for every later reader.
        filterUpdates
            .switchMapSingle(FiltersSyncFunction(this, 2))
            .subscribe(filtersState)
    }

    // Load the saved user filters
    internal suspend fun loadUserFilters(): UserFiltersData? {
        // Returns null both when nothing is stored and when the stored text fails to parse, so
        // callers cannot tell the two apart.
        return context.readSearchHistoryItem()?.let {
            try {
                UserFiltersData.fromJSON(JSONObject(it))
            } catch (e: Exception) {
                e.message
                null
            }
        }
    }

    // Save user filters, the sync time
    // and the search list
    internal suspend fun syncFilters(
        newFilters: Map<*, *>,
        searchList: List<String>?
    ) {
        // The timestamp is written on every call, which restarts the 12-hour window in isSyncDue.
        // A null or empty searchList keeps whatever list was saved before.
        context.saveUserFilters(newFilters)
        context.saveLastSearchTime(Instant().millis)
        if (!searchList.isNullOrEmpty()) context.saveSearchList(searchList)
    }
    // Check if it's time to perform a sync operation
    internal suspend fun isSyncDue(searchList: List<String>?): Boolean {
        // Whole hours come from integer division: 12h59m gives 12 and is not due, while 13h
        // (46,800,000 / 3,600,000) gives 13 and is. With no stored time the value is
        // Long.MAX_VALUE, which is always due. A timestamp in the future gives a negative count
        // and is never due by time.
        val last = context.readLastSearchTime()
        val durationHours = last?.let { ts ->
            val now = Instant().millis
            val diff = now - ts
            val duration = if (diff == 0L) Duration.ZERO else Duration(diff)
            duration.millis / (60 * 60 * 1000)
        } ?: Long.MAX_VALUE
        val previousKey = context.readSearchQuery()
        // Joined with the default ", " separator, so ["a", "b"] becomes "a, b", and a null list
        // gives an empty key. When no key is stored, the query counts as changed.
        val currentKey = (searchList?.joinToString()) ?: ""
        val queryChanged = previousKey?.let { it != currentKey } ?: true
        return durationHours > 12 || queryChanged
    }

    fun buildAuthHeaders(config: AppSearchConfig): LinkedHashMap<String, String> =
        linkedMapOf("Authorization" to config.bearer)

    /**
     * Only non-empty lists add an entry. With no organizations and no selections the result is
     * {"any": []}, and with both it holds two objects, organizations first.
     */
    internal fun buildFiltersJson(data: UserFiltersData) = JSONObject().apply {
        val orgsAndSelections = JSONArray().apply {
            if (data.organizations.isNotEmpty()) {
                put(
                    JSONObject()
                        .put(
                            FilterType.Organizations.key,
                            org.json.JSONArray(data.organizations)
                        )
                )
            }
            if (data.selectionIds.isNotEmpty()) {
                put(
                    JSONObject()
                        .put(
                            FilterType.Selections.key,
                            org.json.JSONArray(data.selectionIds)
                        )
                )
            }
        }
        put("any", orgsAndSelections)
    }
    // Builds the request from the current user filters
    internal fun observeSearchResults(headers: LinkedHashMap<String, String>): Single<SearchResponse> {
        val requestFunction = SearchRequestFunction(
            true,
            headers,
            "",
            this,
            null
        )
        // filtersState always holds a value, so a request starts at once. If the filters change
        // before it completes, switchMapSingle drops it and starts another, and firstOrError
        // returns the first response.
        return filtersState
            .switchMapSingle(requestFunction)
            .firstOrError()
    }
    // Perofrm search with provided criteria
    fun search(searchArguments: SearchArguments) : Single<SearchResponse> {
        val query = searchArguments.query
        val autoCompleteSearchBook = searchArguments.autoCompleteSearchBook
        val filters = searchArguments.filters
        val filtersJSON = searchArguments.filtersJSON
        val sort = searchArguments.sort
        val page = searchArguments.page
        val pageSize = searchArguments.pageSize
        val boostsJSON = searchArguments.boostsJSON

        val json = JSONObject()
            .put("query", query)
            .put("page", JSONObject().put("size", pageSize).put("current", page))
            .put("facets", facets)
            .put("result_fields", this.resultFields)

        // An autocomplete pick is added as a one-item list under its type's value. Map plus
        // replaces any list already under that key, so the pick wins over an earlier filter of the
        // same type.
        val newFilters = autoCompleteSearchBook?.let {
            filters + Pair(it.type.value, listOf(it.text))
        } ?: filters
        // filters will get added to this json object
        // and will be passed as filters in the search request
        val filters_j = filtersJSON ?: JSONObject()
        applyFilters(newFilters, filters_j)
        // Add sort options
        val sort_j =
            JSONObject().put(sort.first.key, sort.second.order)
        json.put("sort", sort_j)

        json.put("filters", filters_j)
        boostsJSON?.let { json.put("boosts", it) }

        val requestString = json.toString()
        // The full request body, query text included, goes into the Crashlytics log.
        FirebaseCrashlytics.getInstance().log("SearchRepository $requestString")

        // Each config emission from searchBooksResults starts a request through
        // RetrySearchRequestFactory, and switchMapSingle drops the older one. firstOrError returns
        // the first response, or an error if the config stream completes first.
        val flow = configRepository.searchBooksResults.switchMapSingle(RetrySearchRequestFactory(
                this,
                json
            )).firstOrError()
        return flow
    }

    // Apply filters to the search query
    private fun applyFilters(
        filters: Map<String, List<Any>>,
        filtersJSON: JSONObject
    ) {
        // searchArray1 and both any-arrays end up in the "all" clause, and searchArray2 in the
        // top-level "any" clause. Age, Lix and Genre values are hard-cast, so an element of the
        // wrong type throws a ClassCastException. GenreKeys and ThemaCodes treat values that are
        // not lists as empty.
        val ageRange = 17..99
        val searchBoolAny = JSONArray()
        val searchBoolAny2 = JSONArray()
        var searchArray1 = listOf<Pair<String, Any>>()
        var searchArray2 = listOf<Pair<String, Any>>()

        // A key with an empty value list adds nothing to any clause.
        filters.forEach { (key, v) ->
            if (v.isEmpty()) return@forEach
            when (key) {
                FilterType.Age.key -> {
                    // A range counts when either end lies in 17..99. For example, 10..20 counts
                    // because 20 does, while 3..8 does not.
                    val includesSchoolAge = v.any {
                        it as IntRange
                        ageRange.contains(it.first) || ageRange.contains(it.last)
                    }
                    // Exactly 17..99 is dropped, and other ranges are expanded to every integer in
                    // them. For example, [5..7, 17..99] gives age_markers [5, 6, 7] plus the none
                    // block below.
                    val newValues = v.filter { it as IntRange != ageRange }
                        .map { it as IntRange }
                        .flatten()
                    if (newValues.isNotEmpty()) {
                        searchBoolAny.put(
                            JSONObject().put(
                                "age_markers",
                                JSONArray(newValues)
                            )
                        )
                    }
                    // Added to the same any-array once per Age key, however many ranges matched.
                    if (includesSchoolAge) {
                        searchBoolAny.put(
                            JSONObject().put(
                                "none",
                                JSONObject().put(
                                    "age_markers",
                                    JSONObject()
                                        .put("to", 17)
                                )
                            )
                        )
                    }
                }

                FilterType.Lix.key -> {
                    // Ranges ending at zero are skipped
                    val lixRanges = v.filter {
                        it as IntRange
                        it.last != 0
                    }
                    // Kept ranges are expanded, so 1..3 gives [1, 2, 3]. The array is built in
                    // every case, but it is added only if at least one range survived.
                    val rangesJ = JSONArray(lixRanges.map { (it as IntRange).toList() }.flatten())
                    if (lixRanges.isNotEmpty()) {
                        searchArray1 = searchArray1.plus(
                            key to rangesJ
                        )
                    }
                }

                // Organizations and selections both go into searchBoolAny2, which is placed inside
                // the all clause under a single "any" key.
                FilterType.Organizations.key -> {
                    searchBoolAny2.put(
                        JSONObject().put(
                            key,
                            JSONArray(v)
                        )
                    )
                }

                FilterType.Selections.key -> {
                    searchBoolAny2.put(
                        JSONObject().put(
                            key,
                            JSONArray(v)
                        )
                    )
                }

                FilterType.GenreKeys.key -> {
                    // toSet removes duplicates and keeps the order in which values first appear.
                    // The result is added even when it is empty.
                    val flattenedJSON =
                        v.map { (it as? List<String>).orEmpty() }.flatten().toSet()
                            .toList()
                            .let { JSONArray(it) }
                    searchArray1 = searchArray1.plus(
                        key to flattenedJSON
                    )
                }

                FilterType.Genre.key -> {
                    // Add genres block
                    val allGenresObjs = v.map { it as String? }
                        .filterNotNull()
                        .distinct()
                    // Nulls and duplicates are removed. If nothing is left, the key is left out
                    // instead of being sent with an empty array.
                    if (allGenresObjs.isNotEmpty()) {
                        val genresJSON = JSONArray(allGenresObjs)
                        searchArray1 = searchArray1.plus(
                            key to genresJSON
                        )
                    }
                }

                FilterType.MaterialId.key -> {
                    // Values are sent as given, with no casting or de-duplication.
                    val values = JSONArray(v)
                    searchArray1 = searchArray1.plus(key to values)
                }

                FilterType.ThemaCodes.key -> {
                    // Add thema codes block
                    val allGenresObjs = v.map { (it as? List<String>).orEmpty() }
                        .flatten()
                        .distinct()
                    // Added even when the flattened list is empty.
                    val flattenedJSON = JSONArray(allGenresObjs)
                    searchArray1 = searchArray1.plus(key to flattenedJSON)
                }

                // Search-field keys go to searchArray2, the top-level any clause, unlike the
                // FilterType keys above.
                SearchField.Isbn.value -> {
                    searchArray2 = searchArray2.plus(key to JSONArray(v))
                }

                SearchField.ThemaCodes.value -> {
                    searchArray2 = searchArray2.plus(key to JSONArray(v))
                }

                // Adds one entry per autocomplete field, each holding the same array of values.
                SearchField.All.value -> {
                    autoCompleteFields.forEach {
                        searchArray2 = searchArray2.plus(
                            it.value to JSONArray(v)
                        )
                    }
                }

                else -> {
                    // Any other key is sent as given in the all clause.
                    searchArray1 = searchArray1.plus(key to JSONArray(v))
                }
            } // end when block

        } // end forEach block

        // ALL block, including both any blocks
        val searchBoolAll: List<JSONObject> =
            (searchArray1 + ("any" to searchBoolAny) + ("any" to searchBoolAny2))
                .map {
                    // The two "any" entries are always appended, even with empty arrays, so the
                    // all clause holds at least two objects.
                    JSONObject().put(it.first, it.second)
                }
        filtersJSON.let {
            // An existing "all" array is appended to. If the key is missing or is not an array, it
            // is replaced by the new list.
            val boolAll = filtersJSON.valueOrNull("all")
            if (boolAll is JSONArray) {
                for (json in searchBoolAll) {
                    boolAll.put(json)
                }
            } else {
                filtersJSON.put("all", JSONArray(searchBoolAll))
            }
        }
        // ANY block
        val searchBoolAny2J: List<JSONObject> =
            searchArray2
                .map { JSONObject().put(it.first, it.second) }
        filtersJSON.let {
            // Same merge rule, applied to the top-level any clause built from searchArray2.
            val boolAll = filtersJSON.valueOrNull("any")
            if (boolAll is JSONArray) {
                for (json in searchBoolAny2J) {
                    boolAll.put(json)
                }
            } else {
                filtersJSON.put("any", JSONArray(searchBoolAny2J))
            }
        }
        // NONE block for exclusion
        val searchMustNotListJ: List<JSONObject> =
            listOf<JSONObject>().map { it }
        filtersJSON.let {
            // The exclusion list is empty, so this only puts an empty "none" array where no array
            // exists. An existing one is left unchanged.
            val mustNot = filtersJSON.valueOrNull("none")
            if (mustNot is JSONArray) {
                for (json in searchMustNotListJ) {
                    mustNot.put(json)
                }
            } else {
                filtersJSON.put("none", JSONArray(searchMustNotListJ))
            }
        }
    } // end applyFilters method

    // Check total books
    // existing in the Api
    internal suspend fun fetchTotalBooks(arguments: SearchArguments): Int {
        // Any failure, including a network error, yields 0, so callers cannot tell an error from
        // an empty catalogue.
        return try {
            val response = search(arguments).await()
            response.facets.totalBooks
        } catch (e: Exception) {
            e.message
            0
        }
    }

    // Perofrm suggestion search with criteria provided
    fun suggest(
        query: String,
        filterTypes: List<OrganizationType>
    ): Single<SearchSuggestionsRes<String>> {
        // An empty query returns at once and sends no request.
        if (query.isEmpty()) return Single.just(
            SearchSuggestionsRes<String>(
                emptyList<String>(),
                ""
            )
        )
        val jsonDocument = JSONObject()
        // Restricts suggestions to the given organization types and to entries whose
        // visible_to_users is the string "true".
        val filters = JSONObject()
            .put("all",
                org.json.JSONArray()
                    .put(
                        JSONObject()
                            .put("type", JSONArray(filterTypes.map { it.value }))
                    )
                    .put(
                        JSONObject()
                            .put("visible_to_users", "true")
                    )
            )
        // Only the name field is requested, as a snippet with fallback enabled.
        val resultFields = JSONObject().put(
            "name",
            JSONObject().put("snippet", JSONObject().put("fallback", true))
        )
        jsonDocument.apply {
            put("query", query)
            put("result_fields", resultFields)
            put("filters", filters)
            // Asks for the first page with 5 results. SuggestionsMapper later receives the query
            // and 4.
            put(
                "page",
                JSONObject().put("size", 5).put("current", 1)
            )
        }

        // The first config emission from searchAppMetaResults starts the request through
        // InitialSearchRequestFactory. Any error along the way goes to
        // SearchSuggestionFunctions.ERROR_MAPPER instead of reaching the caller.
        val flow = configRepository.searchAppMetaResults
            .switchMapSingle(InitialSearchRequestFactory(this, jsonDocument))
            .firstOrError()
        val suggestions = flow.map(SuggestionsMapper(query, 4))
        return suggestions.onErrorResumeNext(SearchSuggestionFunctions.ERROR_MAPPER)
    } // end suggest

    // Search by the given book and request type
    fun fetchSimilarBooks(
        searchType: SearchRequestType,
        book: Book
    ) : Single<SearchResponse> {
        val sf = SimilarBooksRequestFactory(
            25,
            searchType,
            this,
            book,
            false
        )

        // Runs against the current filtersState value. As in observeSearchResults, a filter change
        // before the request completes starts it again, and only the first response is returned.
        return filtersState
            .switchMapSingle(sf)
            .firstOrError()
    }

    /** The user's own search filters (filtersState), which the filtered searches are built with. */
    val loanFlow: BehaviorSubject<UserFiltersData> get() = filtersState

    /**
     * [search] as a suspending call in its compiled form, as the method-reference dispatchers make it
     * with their continuation: it resumes [continuation] with the response.
     */
    @Suppress("UNCHECKED_CAST")
    fun search(searchArguments: SearchArguments, continuation: kotlin.coroutines.Continuation<*>): Any? =
        suspend { search(searchArguments).await() }
            .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<SearchResponse>)
}
