package app.home

import app.books.repo.BookRepository
import app.books.repo.ConnectivityMonitor
import app.books.repo.HistoryBookRepository
import app.books.repo.MyListRepository
import app.downloads.BBDownloadManager
import app.library2.AuthSession
import app.library2.BookProgressRepository
import app.library2.LoanRepository
import app.library2.OrganizationRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.ProfileRepositoryImpl
import app.library2.ReservationFetcher
import app.library3.CoverUrlBuilder
import app.projects.ProjectRepository
import app.repositories.LoanRepository2
import app.login.ProfileRepository
import kotlinx.coroutines.sync.Mutex
import app.ui.library.LibraryScreens
import app.ui.rx.RxViewModel
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class LoanViewModel(
    private val loanRepository: LoanRepository,
    historyBookRepository: HistoryBookRepository,
    private val bookProgressRepository: BookProgressRepository,
    private val connectionStateRepository: ConnectivityMonitor,
    profileRepository: ProfileRepository,
    private val evmeRiaRepository: EvmeRiaCheckoutRepository,
    private val myListRepository: MyListRepository,
    private val bookRepository: BookRepository,
    avatarRepository: AuthSession,
    private val coverUtil: CoverUrlBuilder,
    private val context: Context,
    projects: ProjectRepository,
    organizationRepository: LoanRepository2,
    private val bbDownloadManager: BBDownloadManager
) : RxViewModel() {
    private val mutex = Mutex(1)

    // Emits every five seconds while subscribed
    private val throttleObservable =
        Observable.interval(5, 5, TimeUnit.SECONDS).doOnSubscribe { disposables.add(it) }
    /**
     * Throws ClassCastException if a different ProfileRepository implementation is injected.
     */
    val profileFlow = (profileRepository as ProfileRepositoryImpl).stateSubject
    val reservationState = mutableStateOf(emptyMap<String, Any>())
    val wishState = mutableStateOf(emptyMap<String, Any>())
    val downloadStatuses = mutableStateOf(emptyMap<String, DownloadStatus>())

    private var pendingDownloads = 0
    var items: List<ILoan> = emptyList()

    val loanUpdates by lazy { throttleObservable }

    /**
     * Emits only after both sources have emitted once. It passes on the timer tick, so a
     * paper-book change re-emits the latest tick.
     */
    val canLoanFlow =
        Observable.combineLatest(
            loanUpdates,
            evmeRiaRepository.paperBooks,
        ) { canLoan, _ -> canLoan }

    val loanFlow = loanRepository.authService.stateFlow.flatMap(ReservationFetcher(loanRepository))
    val connectionState = connectionStateRepository.connectedSubject
    /**
     * Maps every tick to true, so this never reports a disconnected state itself.
     */
    val connectionFlow by lazy { throttleObservable.map { true } }
    val bookFlow by lazy { bookRepository.fetch(5) }
    val listFlow by lazy { myListRepository.fetch(5) }
    val projectsFlow = projects.projectsSubject
    /**
     * Throws ClassCastException unless the injected LoanRepository2 is an OrganizationRepository.
     */
    val organizationFlow = (organizationRepository as OrganizationRepository).loadingState
    val avatarState = mutableStateOf(Avatar.default)
    val organizationName = (organizationRepository as OrganizationRepository).providersFlow

    val downloadObserver = LoanActions(this)
    val connectionObserver = LibraryNavHost(this)

    init {
        // Every emission from the auth subscription replaces the shown avatar.
        subscribeTo(observable = avatarRepository.authSubscription, taggedDelegate = null) {
            avatarState.value = it
        }
    }

    suspend fun checkCanLoan(materialId: String) = loanRepository.canLoan(materialId).response

    fun getCoverUrl(isbn: String) = LibraryScreens.loadCover(coverUtil, isbn)

    // Reservations are deleted; a wish is turned into a loan when possible, otherwise deleted
    suspend fun requestLoan(reservation: Reservation, result: CanLoanResponseItem?) =
        with(loanRepository) {
            when (reservation.reservationType) {
                ReservationType.MobileReservation, ReservationType.PaperReservation -> {
                    val binding = reservation.materialId
                    extendLoan("LoanManager-delete_reservation", mapOf("materialId" to binding))
                }

                ReservationType.MobileWish -> {
                    // A null result counts as not loanable, so the wish is deleted instead of
                    // being turned into a loan.
                    if (result?.canLoan == LoanResponseType.Loanable) {
                        val binding = reservation.materialId
                        // This branch yields true only when the response carries a loan.
                        requestLoan("LoanManager-request_loan", mapOf("materialId" to binding)).loan != null
                    } else {
                        val binding2 = reservation.materialId
                        extendLoan("LoanManager-delete_wish", mapOf("materialId" to binding2))
                    }
                }
            }
        }

    fun startDownload(loan: ILoan) {
        pendingDownloads++
        updateDownloadStatus(
            loan.materialId,
            DownloadStatus(
                state = DownloadState.Waiting, materialId = loan.materialId
            )
        )
        viewModelScope.launch {
            // The download runs on the download manager's dispatcher. Its statuses are applied
            // only after it returns, in list order, so the last one is what remains shown.
            withContext(bbDownloadManager.downloadDispatcher) { loan.download() }
                .forEach { status ->
                    updateDownloadStatus(loan.materialId, status)
                }
        }
    }

    fun updateDownloadStatus(
        materialId: String,
        status: DownloadStatus
    ) {
        // A new map replaces the old one rather than mutating it, so Compose sees a changed state
        // value; a later status for the same materialId overwrites the earlier one.
        downloadStatuses.value = downloadStatuses.value + (materialId to status)
    }
}
