/*
 * Looks up a paper book by ISBN, taken from materialId or emitted by coverLoader through the
 * merged searchFlow. Each code clears the last result, then feeds three subscriptions: the
 * repository search fills searchResult, the user's checkouts fill checkout, and the user's list
 * entry fills book. These live in Compose MutableState fields, which setMyListBook and
 * hasActiveCheckout read.
 */
package app.velbezo

import app.books.repo.MyListRepository
import app.books.repo.MyListBookFromMapRefAlt
import app.downloads.RemoteConfigManager
import app.library2.EvmeRiaCheckoutRepository
import app.library2.PaperBooksCallable
import app.library3.BookIdType
import app.library3.CoverUrlBuilder
import app.library3.IsbnScanAnalyzer
import app.ui.rx.RxViewModel
import app.util.MultiAdapter
import app.ui.compose.transformFlow
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.core.models.EvmeRiaSearchResult
import org.joda.time.Instant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class EvmeRiaViewModel(
    evmeRiaRepository: EvmeRiaCheckoutRepository,
    coverUtil: CoverUrlBuilder,
    remoteConfigUtil: RemoteConfigManager,
    myListRepository2: MyListRepository,
) : RxViewModel() {

    @JvmField val repository = evmeRiaRepository
    @JvmField val coverUtil = coverUtil
    @JvmField val myListRepository = myListRepository2
    @JvmField val coverLoader = IsbnScanAnalyzer(BookIdType.Isbn)
    /** The ISBN of a book the screen was opened with; it is looked up like a scanned one. */
    @JvmField val materialId = BehaviorSubject.create<String>()
    @Suppress("UNCHECKED_CAST")
    @JvmField val searchFlow = Observable.merge(materialId, coverLoader.resultObservable as Observable<String>)

    @JvmField val searchResult: MutableState<SearchRes?> = mutableStateOf(null)
    @JvmField val checkout: MutableState<EvmeRiaCheckout?> = mutableStateOf(null)
    @JvmField var lookupType: EvmeRiaLookUpType? = null
    @JvmField val book: MutableState<MyListBook?> = mutableStateOf(null)

    /**
     * Emits the remote "find_isbn_video_url" value as a String, or an empty string when the
     * fetched map lacks that key.
     */
    @JvmField val remoteEnabled = remoteConfigUtil.fetchedFlow.map(LookupFunctions.VIDEO_URL_MAPPER)

    init {
        // Runs before the filter, so an earlier result is cleared for every code, even an empty
        // one that goes no further.
        val scannedLoggedFlow = searchFlow.doOnNext(LookupConsumer(this, 0))
        val trimmedFlow = scannedLoggedFlow.filter(LookupFunctions.NON_EMPTY)
        @Suppress("UNCHECKED_CAST")
        val debouncedSearchFlow = trimmedFlow.switchMapSingle(LookupHandler(this) as Function<Any, Single<Any>>)
        subscribeTo(debouncedSearchFlow)
        val searchCallback = LookupCallback(this, 0)
        // Only valid ISBNs reach the checkout query, and distinctUntilChanged skips a consecutive
        // repeat, so re-scanning one book keeps its checkout stream.
        subscribeTo(
            searchFlow.filter(LookupFunctions.VALID_ISBN).distinctUntilChanged().switchMap(MultiAdapter(this, 22) as Function<String, Observable<List<EvmeRiaCheckout>>>),
            onNext = searchCallback
        )

        // Same gating for the list entry; switchMap drops the previous ISBN's entry stream when a
        // new one arrives.
        val bookFlow = searchFlow.filter(LookupFunctions.ISBN_FILTER).distinctUntilChanged()
        val loadBookFun = LookupCallback(this, 1)
        subscribeTo(bookFlow.switchMap { isbn: String ->
            transformFlow(myListRepository.firestoreRefs.myListEntry(repository.currentUserId(), isbn), MyListBookFromMapRefAlt())
        }, onNext = loadBookFun)
    }

    suspend fun hasActiveCheckout(): Boolean {
        val checkoutVal = checkout.value
        // Returns false when no checkout is loaded; otherwise it returns
        // repository.setCheckoutActive's result for the stored one.
        return if (checkoutVal != null) {
            repository.setCheckoutActive(checkoutVal)
        } else {
            false
        }
    }

    fun search(isbn: String): Single<Any> {
        val searchVal = searchResult.value
        // Compares the held book's id with the isbn argument and returns the held result without a
        // repository call on a match; in the init pipeline LookupConsumer has just cleared
        // searchResult, so there it does not match.
        if (searchVal?.book?.id == isbn) {
            return Single.just<Any>(searchVal)
        }

        // Queries the repository by isbn and maps the list through RESULT_MAPPER; a failed search
        // becomes a SearchRes carrying the error. LookupHandler then publishes the result.
        return Single.create(PaperBooksCallable(repository, mapOf("isbn" to isbn), 0))
            .map(LookupFunctions.RESULT_MAPPER)
            .onErrorReturn { error -> SearchRes(error = error) }
            .doOnSuccess(LookupHandler(this))
    }

    /** Puts the found book on the user's list, or takes it off when [book] holds its list entry. */
    fun setMyListBook(result: EvmeRiaSearchResult) {
        if (book.value != null) {
            myListRepository.removeBook(result.isbn)
        } else {
            // The search result's own fields; it has no word count, duration or lix.
            val entry = MyListBook(result.id, result.isbn, result.type, 0L, null, 0L, Instant(), result.title, result.author)
            // Writes to the same user and ISBN entry that bookFlow reads, with Instant() stamping
            // the current time.
            myListRepository.firestoreRefs.myListEntry(repository.currentUserId(), result.isbn).set(MyListBook.toMap(entry))
        }
    }
}
