package app.velbezo

import Xb.o_2
import app.books.repo.MyListRepository
import app.callbacks.DispatchAdapter
import app.downloads.RemoteConfigManager
import app.library2.EvmeRiaCheckoutRepository
import app.library2.PaperBooksCallable
import app.library3.BookIdType
import app.library3.CoverUrlBuilder
import app.library3.IsbnScanAnalyzer
import app.mapping.IndexedMapper
import app.ui.rx.RxViewModel
import app.util.MultiAdapter
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType
import kc.h_2
import lc.A_2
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
    @JvmField val searchFlow = coverLoader.resultPublisher

    /**
     * Each holder starts at null until a scan or lookup fills it.
     */
    @JvmField val searchResult: MutableState<SearchRes?> = mutableStateOf(null)
    @JvmField val checkout: MutableState<EvmeRiaCheckout?> = mutableStateOf(null)
    @JvmField var lookupType: EvmeRiaLookUpType? = null
    @JvmField val book: MutableState<MyListBook?> = mutableStateOf(null)

    @JvmField val remoteEnabled = remoteConfigUtil.fetchedFlow.n(LookupFunctions.VIDEO_URL_MAPPER)

    init {
        // Every scanned value first passes through LookupConsumer kind 0, which clears
        // searchResult.
        val scannedLoggedFlow = o_2(searchFlow, LookupConsumer(this, 0), Sb.b_2.c)
        // Empty scans are dropped before a search is started.
        val trimmedFlow = scannedLoggedFlow.k(LookupFunctions.NON_EMPTY)
        val debouncedSearchFlow = Wb.e_2(trimmedFlow, LookupHandler(this), 0)
        subscribeTo(debouncedSearchFlow)
        val searchCallback = LookupCallback(this, 0)
        // Checkouts load only for codes that VALID_ISBN accepts, and the latest list sets
        // checkout.
        subscribeTo(
            searchFlow.k(LookupFunctions.VALID_ISBN).i().r(MultiAdapter(this, 22)),
            onNext = searchCallback
        )

        // A separate stream of accepted codes loads the matching book into book.
        val bookFlow = searchFlow.k(LookupFunctions.ISBN_FILTER).i()
        val loadBookFun = LookupCallback(this, 1)
        subscribeTo(Wb.e_2(bookFlow, DispatchAdapter(this, 18), 0), onNext = loadBookFun)
    }

    /**
     * Without a current checkout the answer is false and the repository is not called.
     */
    suspend fun hasActiveCheckout(): Boolean {
        val checkoutVal = checkout.value
        return if (checkoutVal != null) {
            repository.setCheckoutActive(checkoutVal)
        } else {
            false
        }
    }

    fun search(isbn: String): Nb.m_2 {
        val searchVal = searchResult.value
        // Scanning the same ISBN again reuses the stored result instead of querying the
        // repository.
        if (searchVal?.book?.id == isbn) {
            return Nb.m_2.a(searchVal)
        }

        // Queries the repository by isbn, maps the list through RESULT_MAPPER, then through
        // IndexedMapper, before LookupHandler.
        return Yb.c(
            1,
            Yb.e_2(
                Yb.e_2(
                    Yb.b_2(PaperBooksCallable(repository, A_2.g0(h_2("isbn", isbn)), 0), 0),
                    LookupFunctions.RESULT_MAPPER,
                    1
                ),
                IndexedMapper(17),
                2
            ),
            LookupHandler(this)
        )
    }
}
