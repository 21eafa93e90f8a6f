/*
 * Holds the state of one book's details page and the actions its buttons trigger. loadBookDetails
 * fills the book, the user's loan, reservation, reading progress, list entry and can-loan answer
 * into Compose states and Rx subjects. The loan, reserve, wish and delete calls each send a named
 * function and the material id through loanRepository, then refresh loanState or reservationState.
 * handleLoanDownload and downloadEbookIfNeeded check bbDownloadManager for a finished file and
 * free space before starting an e-book download in viewModelScope. The barcode scanner and text
 * recognizer made in init are closed in onCleared.
 */
package elridex

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.books.repo.BookRepository
import app.books.repo.ConnectivityMonitor
import app.books.repo.MyListRepository
import app.books.repo.SearchRepository
import app.downloads.BBDownloadManager
import app.downloads.Result
import app.downloads.logException
import app.library2.BookProgressRepository
import app.library2.GroupRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.UserDataSources
import app.library2.UserRepository
import app.library3.BookIdType
import app.library3.CoverUrlBuilder
import app.library3.LoanStore
import app.projects.ProjectRepository
import app.library2.LoanRepository
import app.library2.OrganizationRepository
import app.ui.rx.RxViewModel
import app.books.repo.MyListBookLookup
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.User
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Many dependencies are internal rather than private, so code outside the class in this module can
 * reach them, for example the coroutine and callback objects that get this instance.
 */
class ElriDexViewModel(
    internal val authService: AuthService,
    private val bookRepository: BookRepository,
    internal val loanRepository: LoanRepository,
    private val bookProgressRepository: BookProgressRepository,
    internal val myListRepository: MyListRepository,
    private val viewedBooksRepository: UserDataSources,
    internal val profileRepository: UserRepository,
    internal val coverUtil: CoverUrlBuilder,
    internal val bbDownloadManager: BBDownloadManager,
    private val connectionStateRepository: ConnectivityMonitor,
    internal val searchRepository: SearchRepository,
    organizationRepository: OrganizationRepository,
    internal val evmeRiaRepository: EvmeRiaCheckoutRepository,
    projects: ProjectRepository,
    internal val groupRepository: GroupRepository,
    internal val context: Context,
    private val membershipHelpers: LoanStore
) : RxViewModel() {

    /**
     * Null until findByIsbn succeeds in loadBookDetails, and replaced on each later load.
     */
    var currentBook: Book? = null
    /** The book the page's shelf (BookSearchRoute) was last built for. */
    var shelfBook: Book? = null
    /**
     * handleLoanDownload reads this subject's latest value for the file size, so before any book
     * is emitted the size falls back to 4,000,000 bytes.
     */
    internal val bookSubject = BehaviorSubject.create<Book>()
    private val downloadSubject = BehaviorSubject.create<DownloadStatus?>()
    /** The latest can-loan answer for the book on the page. */
    internal val canLoanSubject = BehaviorSubject.create<CanLoanResponseItem>()

    /**
     * requestLoan writes the returned loan here only when the response carries one, so a response
     * without a loan leaves the previous value.
     */
    internal val loanState: MutableState<Result<*>> = mutableStateOf(Result(null))
    /**
     * Written by observeReservation, and reset to Result(null) when deleteReservation or
     * deleteWish succeeds.
     */
    internal val reservationState: MutableState<Result<*>> = mutableStateOf(Result(null))
    /**
     * Starts as NotStarted at 0.0 progress; handleLoanDownload replaces it with the completed
     * download it finds for the current user.
     */
    internal val downloadStatus: MutableState<DownloadStatus> = mutableStateOf(
        DownloadStatus(state = DownloadState.NotStarted, progress = 0.0)
    )

    internal val loanResultState = mutableStateOf<Result<*>?>(null)
    private val wishResultState = mutableStateOf<Result<*>?>(null)
    internal val reserveResultState = mutableStateOf<Result<*>?>(null)

    /**
     * This is the repository's own subject, not a copy, so every subscriber sees the same
     * connectivity values.
     */
    val connectionState: BehaviorSubject<Boolean> = connectionStateRepository.connectedSubject
    /**
     * loadBookDetails sets this true, and only its findByIsbn success branch sets it back to
     * false.
     */
    internal val isLoadingState = mutableStateOf(false)

    /**
     * Starts as an empty string, not null, although the type allows null.
     */
    internal val searchQueryState = mutableStateOf<String?>("")

    /** Other parts of the series, books by the same author and related books of the open book. */
    internal val partOfSeriesState: MutableState<List<Book>> = mutableStateOf(emptyList())
    internal val authorState: MutableState<List<Book>> = mutableStateOf(emptyList())
    internal val relatedState: MutableState<List<Book>> = mutableStateOf(emptyList())
    internal val messageState: MutableState<String?> = mutableStateOf(null)
    internal val ebookProgressState: MutableState<com.dorbelia.core.models.EbookProgress?> = mutableStateOf(null)
    internal val audioBookProgressState: MutableState<com.dorbelia.core.models.AudioBookProgress?> = mutableStateOf(null)
    /** The user's list entry of the book, which the my-list button opens or writes (handleMyListClick). */
    internal val myListEntry: MutableState<MyListBook?> = mutableStateOf(null)
    /** Set after a failed load, so the page drops what it showed. */
    internal val resetState = mutableStateOf(false)

    /**
     * Records the viewed book under users/{uid}/viewed_books/{isbn}, only when the profile has
     * history consent; viewing the same book again rewrites that one document.
     */
    fun saveViewedBook(book: com.dorbelia.core.models.ViewedBook, profile: com.dorbelia.core.models.BaseProfile) {
        // With no history consent nothing is written; the !! below needs a signed-in user, or it
        // throws a NullPointerException.
        if (profile.historyConsent) {
            val uid = authService.currentUser()!!.uid
            // SetOptions.merge() keeps any field already stored in the document that the new map
            // does not carry.
            viewedBooksRepository.firestoreRefs.usersCollection.document(uid).collection("viewed_books").document(book.isbn)
                .set(com.dorbelia.core.models.ViewedBook.toMap(book), com.google.firebase.firestore.SetOptions.merge())
        }
    }

    val projectsSubject = projects.currentProject

    val loansState: MutableState<List<ILoan>> = mutableStateOf(emptyList())

    val reservationsState: MutableState<List<Reservation>> = mutableStateOf(emptyList())

    val wishesState: MutableState<List<Reservation>> = mutableStateOf(emptyList())

    /**
     * Each call to observeOrganizations yields its own stream; this one feeds tagStateFlow, and
     * organizationsFlowable is kept separately.
     */
    private val organizationsObservable = organizationRepository.observeOrganizations()

    val organizationsFlowable = organizationRepository.observeOrganizations()

    private val sessionSubject = BehaviorSubject.create<User>()

    private val profileSubject = profileRepository.profileSubject

    private val profileFlowable = profileRepository.profile

    /**
     * Both clients are assigned in init and released in onCleared, so they live exactly as long as
     * the ViewModel.
     */
    private val barcodeScanner: BarcodeScanner
    private val textRecognizer: TextRecognizer

    /**
     * The scanner reports only EAN-13, Code 128, ITF and QR codes; other barcode formats are not
     * returned.
     */
    init {
        BookIdType.Isbn
        ArrayList<Any>()
        // Create the barcode scanner and text recognizer clients
        barcodeScanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_QR_CODE
                )
                .build()
        )
        // Uses the default Latin-script recognizer options.
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }

    private val isEbookAvailable = mutableStateOf(false)

    /**
     * combineLatest emits its first pair only after both memberships and membershipStatus have
     * emitted, then emits again on every change of either one.
     */
    private val membershipState = Observable.combineLatest(
        membershipHelpers.memberships,
        membershipHelpers.membershipStatus
    ) { memberships, status -> memberships to status }

    /**
     * The result nests one pair inside another: ((memberships, status), profile).
     */
    private val profileCombined = Observable.combineLatest(
        membershipState,
        profileRepository.profile
    ) { membership, profile -> membership to profile }

    /**
     * switchMap drops the previous subscription to the organizations stream and opens a new one on
     * each membership change.
     */
    private val tagStateFlow = membershipState.switchMap { organizationsObservable }

    init {
        val queryObservable = BehaviorSubject.createDefault("").map { transform -> transform.toList() }
        subscribeTo(queryObservable) { }
    }

    /** Index, in organizationsFlowable's list, of the organization the page borrows through. */
    val selectedOrganization = MutableStateFlow(0)

    /**
     * Loads the book page. A paper book from the user's list is looked up by its ISBN; any other
     * book is read with the user's loan and reservation of it and the can-loan answer.
     */
    fun loadBookDetails(isbn: String, myListBook: MyListBook?) {
        // The EvmeRia branch below returns before any of the isbn lookups start.
        isLoadingState.value = true
        if (myListBook?.type == BookType.EvmeRia) {
            // For this type only the list entry is used, and isbn is ignored.
            viewModelScope.launch { EvmeRiaLookupCoroutine(myListBook, this@ElriDexViewModel)(this) }
            return
        }
        // A success stores the book, hands it to the callback and clears the loading flag; errors
        // go to the callback given as the second argument.
        subscribeSingle(bookRepository.findByIsbn(isbn), BookStateCallback(3, this)) { book: Book ->
            currentBook = book
            BookStateCallback(4, this)(book)
            isLoadingState.value = false
        }
        // The loan and the reading progress share errorAction, so their failures are handled in
        // the same place.
        subscribeSingle(loanRepository.observeLoan(isbn), errorAction, BookStateCallback(5, this))
        // The e-book's resume point, which opening its loan hands the reader.
        subscribeSingle(bookProgressRepository.observeReadingProgress(isbn), errorAction, BookStateCallback(7, this))
        // The isbn serves as the material id of the reservation query.
        observeReservation(isbn)
        // Each value emitted by authService.flow starts a fresh list lookup and drops the previous
        // one; only the entry is kept, so it is null when the book is not on the list.
        subscribeTo(authService.flow.switchMap(MyListBookLookup(myListRepository, isbn) as io.reactivex.rxjava3.functions.Function<String, Observable<Result<MyListBook?>>>)) { myListEntry.value = it.value }
        // The check runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { CanLoanCheckCoroutine(this@ElriDexViewModel, isbn)(this) }
    }

    suspend fun downloadEbookIfNeeded(loan: ILoan) {
        // Returns unless the loan is an e-book whose material is not yet on the device.
        if (!(loan.type == BookType.Ebook && !bbDownloadManager.isDownloaded(loan.materialId))) {
            return
        }

        try {

            // A loan is requested before the download; an exception here or in
            // handleLoanDownload's synchronous part is logged with loan.uid. Failures inside the
            // coroutine that handleLoanDownload launches do not reach this catch.
            this@ElriDexViewModel.requestLoan(loan.materialId)
            handleLoanDownload(loan = loan, onComplete = {})
        } catch (exception: Exception) {
            logException(
                exception,
                tag,
                "[ElriDexS] failed downloading eBook for material_id: ${loan.uid}"
            )
        }
    }

    /**
     * Returns the Boolean the repository reports, and clears reservationState only on true.
     */
    suspend fun deleteReservation(materialId: String): Boolean {
        val response = loanRepository.extendLoan(
            "LoanManager-delete_reservation",
            mapOf("materialId" to materialId)
        )
        if (response) {
            reservationState.value = Result(null)
        }
        return response
    }

    suspend fun deleteWish(materialId: String): Boolean {
        val response = loanRepository.extendLoan(
            "LoanManager-delete_wish",
            mapOf("materialId" to materialId)
        )
        if (response) {
            // A successful wish deletion also clears reservationState, the same state that
            // reservations use.
            reservationState.value = Result(null)
        }
        return response
    }

    /**
     * A non-e-book completes at once. An e-book that is already downloaded and has a completed
     * record for this user also completes at once, after showing that record. Anything else
     * reaches the space check below.
     */
    fun handleLoanDownload(loan: ILoan, onComplete: () -> Unit) {
        if (loan.type != BookType.Ebook) {
            onComplete.invoke()
            return
        }

        val bookId = loan.materialId
        if (bbDownloadManager.isDownloaded(bookId)) {
            val userId = authService.currentUser()!!.uid
            val completedDownload = bbDownloadManager.findCompletedDownload(
                loan.materialId,
                userId
            )

            // The file can be present without a completed record for this user; in that case the
            // method goes on to the download path.
            if (completedDownload != null) {
                downloadStatus.value = completedDownload
                onComplete.invoke()
                return
            }
        }

        val fileBytes = bookSubject.value?.fileBytes ?: 4000000L

        // An availableBytes() of -1 also lets the download start. Example: with no book size known
        // the need is 4,000,000 bytes, so 3,000,000 free bytes means nothing is launched and
        // onComplete is not called.
        if (bbDownloadManager.availableBytes() == -1L || bbDownloadManager.availableBytes() > fileBytes) {

            // The download runs in a coroutine, so this method returns before the download
            // finishes, and onComplete runs later from LoanDownloadCoroutine.
            viewModelScope.launch {
                LoanDownloadCoroutine(this@ElriDexViewModel, loan, onComplete)(this)
            }
            return
        }
    }

    /** The large cover's address of the book with [isbn] (the shelf's rows). */
    fun getCoverUrl(isbn: String): String = coverUtil.buildCoverUrl(isbn, com.dorbelia.core.models.CoverSize.Large)

    /**
     * Called again after each reserve and wish request, so reservationState is read anew for that
     * material.
     */
    fun observeReservation(materialId: String) {
        val query = loanRepository.observeReservation(materialId)

        subscribeSingle(query, errorAction) { reservationState.value = it }
    }

    /**
     * The response is returned whether or not it carries a loan.
     */
    suspend fun requestLoan(materialId: String): RequestLoanResponse {
        val response = loanRepository.requestLoan(
            "LoanManager-request_loan",
            mapOf("materialId" to materialId)
        )
        val currentLoan = response.loan
        if (currentLoan != null) {
            loanState.value = Result(currentLoan)
        }
        return response
    }

    /**
     * This uses the same repository call as requestLoan, with a different function name, and
     * leaves loanState untouched.
     */
    suspend fun reserveLoan(materialId: String): RequestLoanResponse {
        val response = loanRepository.requestLoan(
            "LoanManager-reserve_loan",
            mapOf("materialId" to materialId)
        )
        observeReservation(materialId)
        return response
    }

    /**
     * Like reserveLoan, the new state comes from re-observing the reservation rather than from the
     * response.
     */
    suspend fun wishLoan(materialId: String): RequestLoanResponse {
        val response = loanRepository.requestLoan(
            "LoanManager-wish_loan",
            mapOf("materialId" to materialId)
        )
        observeReservation(materialId)
        return response
    }

    /**
     * The ML Kit clients are closed before the base class clears its subscriptions.
     */
    override fun onCleared() {
        barcodeScanner.close()
        textRecognizer.close()
        super.onCleared()
    }
}
