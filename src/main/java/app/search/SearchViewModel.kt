/*
 * Holds the search screen's state in RxJava subjects and turns the current text, filters and sort
 * into a cached paging stream of books. search reads filterSubject, sortSubject, queryText and
 * loanCheckEnabled, builds a new Pager only when the text or filters change, and records the
 * result in cachedPublication and lastQuery. addFilter and toggleFilter publish a new map on
 * filterSubject. loadLoanStates fills loanStates one book at a time and pushes each change on
 * uiState. Many other fields pass repository streams to the screen unchanged.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.ui.rx.RxViewModel
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.support.requireValue
import app.library2.AuthSession
import app.library2.BookshelfSource
import androidx.paging.PagingData
import com.dorbelia.core.models.Book
import kotlinx.coroutines.flow.Flow
import app.library2.LoanRepository
import app.library2.UserDataSources
import app.library2.ViewedBooksMapper
import app.library3.CoverUrlBuilder
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging2.LoanableBookSearch
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.projects.ProjectRepository
import app.sorting.sortOptions
import app.text.isMaterialId
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.SearchArguments
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SearchViewModel(
	val searchRepository: SearchRepository,
	val viewedBooksRepository: UserDataSources,
	val profileRepository: UserRepository,
	val loanRepository: LoanRepository,
	val coverUtil: CoverUrlBuilder,
	val connectionStateRepository: ConnectivityMonitor,
	projects: ProjectRepository,
	avatarRepository: AuthSession,
	val organizationRepository: OrganizationRepository,
	bookshelfRepository: BookshelfSource,
) : RxViewModel() {
	/**
	 * The last stream built by search; it is returned again while the text and filters match
	 * lastQuery.
	 */
	var cachedPublication: Flow<PagingData<Book>>? = null
	/**
	 * Records the ids of the last loadLoanStates call, even when loan checks are off.
	 */
	var loanIds: List<String>? = null

	suspend fun loadLoanStates(ids: List<String>) {
		loanIds = ids
		// loanCheckEnabled starts as false, so until it is set to true this returns before any
		// request.
		if (!loanCheckEnabled.requireValue()) return

		ids.forEach {
			// An id already present, even one still pending with a null entry, is not requested
			// again.
			if (!loanStates.containsKey(it)) {
				// The null entry marks the id as pending before the suspending call, so an
				// overlapping call skips it.
				loanStates += it to null
				// Each += builds a new map that replaces the pending null with the fetched result.
				loanStates += it to loanRepository.canLoan(it).response.canLoan
				// Publishes the whole map after each id, so observers see the results arrive one
				// by one.
				uiState.onNext(loanStates)
			}
		}
	}

	/**
	 * With filterChanged true, the passed suggestion is ignored and the previous selected book and
	 * text are reused, so only the filters differ from the last search.
	 */
	fun search(suggestion: AutoCompleteSearchBook?, filterChanged: Boolean): Flow<PagingData<Book>> {
		val suggestion = if (filterChanged) selectedBook else suggestion

		val text = when {
			filterChanged -> currentText
			// A suggestion without text falls back to the typed query.
			suggestion != null -> suggestion.text ?: queryText.requireValue()
			else -> queryText.requireValue()
		}

		// A material id becomes the only filter, replacing the user's filters, and the query term
		// is sent empty.
		val shouldFilterById = isMaterialId(text)

		val filters = when {
			shouldFilterById -> mapOf(FilterType.MaterialId to listOf(text))
			else -> filterSubject.requireValue()
		}

		// For example, the same text searched twice with unchanged filters returns the cached
		// stream. A null cache falls through and a new stream is built.
		if (text == lastQuery.first && filters == lastQuery.second && !filterChanged) {
			cachedPublication?.let { return it }
		}

		selectedBook = suggestion
		currentText = text
		suggestion?.type?.toString()

		val term = if (shouldFilterById.not()) text else ""

		val args = SearchArguments(
			query = term,
			autoCompleteSearchBook = suggestion,
			filters = filters.mapKeys { it.key.key } as Map<String, List<Any>>,
			sort = sortSubject.requireValue(),
		)

		// With loan checks on, pages of 20 are fetched with a prefetch distance of 20; otherwise
		// both are 100. The first load asks for 50 either way. The lambda builds each new paging
		// source from the same args, and cachedIn lets later collectors share pages already loaded
		// while viewModelScope lives.
		cachedPublication = Pager(
			PagingConfig(
				pageSize = if (loanCheckEnabled.requireValue()) 20 else 100,
				prefetchDistance = if (loanCheckEnabled.requireValue()) 20 else 100,
				initialLoadSize = 50
			),
			null
		) { LoanableBookSearch(args, searchRepository) }
			.flow
			.cachedIn(viewModelScope)
		// Stored only after a new pager is built, so the next call compares against this text and
		// the filters actually used, including a material-id filter.
		lastQuery = text to filters

		return cachedPublication!!
	}

	/** Adds the value to the filter's selection unless it is already selected. */
	fun addFilter(filter: FilterType, value: Any?) {
		// A filter type missing from the map counts as an empty selection.
		val selected = filterSubject.requireValue()[filter] ?: emptyList()
		if (!selected.contains(value)) {
			filterSubject.onNext(filterSubject.requireValue() + (filter to selected + value))
		}
	}

	/**
	 * Removes the value if it is selected and adds it if not. For example, Language [en] becomes
	 * [] on en and [en, de] on de. A filter type with no entry is set to an empty list.
	 */
	fun toggleFilter(filter: FilterType, value: Any?) {
		val selected = filterSubject.requireValue()[filter]
		val updated = if (selected != null) {
			if (selected.contains(value)) selected - value else selected + value
		} else {
			emptyList()
		}
		filterSubject.onNext(filterSubject.requireValue() + (filter to updated))
	}

	/**
	 * Book id to loan result; an entry is null while its request is pending.
	 */
	var loanStates: Map<String, LoanResponseType?> = emptyMap()
	/**
	 * Every filter type with nothing selected; this is also the filter set of the language facet
	 * query.
	 */
	val filterTypes: Map<FilterType, List<Any?>> = mapOf(
		FilterType.Age to emptyList(),
		FilterType.MaterialType to emptyList(),
		FilterType.Language to emptyList(),
		FilterType.Genre to emptyList(),
		FilterType.GenreKeys to emptyList(),
		FilterType.Lix to emptyList(),
		FilterType.ThemaCodes to emptyList(),
	)
	val defaultSort = sortOptions.first()
	/**
	 * Starts with null filters, and search always compares a non-null map, so the first search
	 * never uses the cache.
	 */
	var lastQuery = "" to null as Map<FilterType, Any?>?
	var selectedBook: AutoCompleteSearchBook? = null
	var currentText: String = ""

	/**
	 * Starts from filterTypes, and each edit publishes a whole new map.
	 */
	val filterSubject = BehaviorSubject.createDefault(filterTypes)
	val resultsSubject = BehaviorSubject.create<Flow<PagingData<Book>>>()
	val suggestionsSubject = BehaviorSubject.create<List<AutoCompleteSearchBook?>>()
	val queryText = BehaviorSubject.createDefault("")
	val connectionStateFlow = connectionStateRepository.connectedSubject
	val sortSubject = BehaviorSubject.createDefault(defaultSort)
	/**
	 * Decides both whether loadLoanStates fetches anything and which page sizes search uses.
	 */
	val loanCheckEnabled = BehaviorSubject.createDefault(false)
	val isSearching: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
	/**
	 * Waits for 300 ms without a change in the text, then asks for five results. switchMap drops
	 * the earlier request's results once newer text arrives.
	 */
	val debouncedQuery =
		queryText
			.debounce(300L, TimeUnit.MILLISECONDS)
			.switchMap { text -> searchRepository.search(SearchArguments(query = text, pageSize = 5)).toObservable() }
	val projects = projects.items
	val profileFlow = profileRepository.profileSubject
	val avatarFlow = avatarRepository.authSubscription
	val profileStateFlow = profileRepository.statusFlow
	val organizationFlow = organizationRepository.observeOrganizations()
	val bookshelfFlow = bookshelfRepository.getBookshelf()
	/**
	 * Searches with every filter empty and keeps the language facet keys.
	 */
	val availableLanguages =
		searchRepository.search(SearchArguments(filters = filterTypes.mapKeys { it.key.key } as Map<String, List<Any>>)).map(responseToFacets)
	val profileChanges = profileRepository.changes
	val organizationOrigins = profileRepository.membershipsFlow.map(asOrigins)
	val organizationState = organizationRepository.loadingState
	val viewedBooks =
		viewedBooksRepository.authService.userSubject.switchMap(ViewedBooksMapper(viewedBooksRepository))
	/**
	 * Emits the loan-state map after each result from loadLoanStates; starts empty.
	 */
	val uiState: BehaviorSubject<Map<String, LoanResponseType?>> = BehaviorSubject.createDefault(emptyMap())

	/** The paging flows of the searches made (resultsSubject). */
	val searchResults get() = resultsSubject
	/** The text and filters of the last search. */
	val searchPair get() = lastQuery
	/** Suggestions for the typed text (debouncedQuery). */
	val autoCompleteFlow get() = debouncedQuery

	fun recheckInternetConnection() = connectionStateRepository.refresh()

	/** The count of the books the filters find (DispatchingFunction2 kind 27: the typed text, an ISBN as "", the user's filters and the sort). */
	suspend fun searchTotalBooks(filters: Map<*, *>): Int = searchRepository.fetchTotalBooks(SearchRequestBuilder.build(
		queryText.requireValue().takeIf { !app.velbezo.isValidIsbn(it) } ?: "", filters, null, searchRepository.loanFlow.requireValue(), filterFlow.requireValue()))

	init {
		// The mapped stream is never subscribed
		profileRepository.statusFlow.map(asVelocity)
	}

	/** The chosen sort the screen's filtered searches are built with (sortSubject). */
	val filterFlow: BehaviorSubject<Pair<com.dorbelia.core.models.Sort, com.dorbelia.core.models.SortOrder>> get() = sortSubject
}
