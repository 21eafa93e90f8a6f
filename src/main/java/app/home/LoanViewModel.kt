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
import app.library2.UserRepository
import app.library2.OrganizationRepositoryImpl
import app.library2.ReservationFetcher
import app.library3.CoverUrlBuilder
import app.projects.ProjectRepository
import app.profiles.ProfileRepository
import kotlinx.coroutines.sync.Mutex
import com.dorbelia.core.models.CoverSize
import app.ui.rx.RxViewModel
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.projects.GroupListState
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LoanViewModel(
    val loanRepository: LoanRepository,
    historyBookRepository: HistoryBookRepository,
    val bookProgressRepository: BookProgressRepository,
    val connectionStateRepository: ConnectivityMonitor,
    profileRepository: ProfileRepository,
    val evmeRiaRepository: EvmeRiaCheckoutRepository,
    val myListRepository: MyListRepository,
    val bookRepository: BookRepository,
    avatarRepository: AuthSession,
    val coverUtil: CoverUrlBuilder,
    val context: Context,
    projects: ProjectRepository,
    organizationRepository: OrganizationRepository,
    val bbDownloadManager: BBDownloadManager
) : RxViewModel() {
    val mutex = Mutex()

    // Emits every five seconds while subscribed
    private val throttleObservable =
        Observable.interval(5, 5, TimeUnit.SECONDS).doOnSubscribe { disposables.add(it) }
    /**
     * Throws ClassCastException if a different ProfileRepository implementation is injected.
     */
    val profileFlow = (profileRepository as UserRepository).stateSubject
    val reservationState = mutableStateOf(emptyMap<String, EbookProgress>())
    val wishState = mutableStateOf(emptyMap<String, Double>())
    val downloadStatuses = mutableStateOf(emptyMap<String, DownloadStatus>())

    var pendingDownloads = 0
    var items: List<ILoan> = emptyList()
    /** The my-list paging source in use, so a change of the list can invalidate it. */
    var myListSource: androidx.paging.PagingSource<*, *>? = null
    /** The loans paging source in use; refreshLoans invalidates it so the loans load again. */
    var loanSource: androidx.paging.PagingSource<*, *>? = null

    /** The reservations paging source in use, so a change of the user's reservations can invalidate it. */
    var reservationSource: androidx.paging.PagingSource<*, *>? = null

    fun refreshLoans() {
        loanSource?.invalidate()
    }

    val loanUpdates by lazy { throttleObservable }

    /**
     * Emits only after both sources have emitted once. It passes on the timer tick, so a
     * paper-book change re-emits the latest tick.
     */
    val canLoanFlow =
        Observable.combineLatest(
            loanUpdates,
            evmeRiaRepository.authSubscription,
        ) { canLoan, _ -> canLoan }

    val loanFlow = loanRepository.authService.flow.flatMap(ReservationFetcher(loanRepository))
    val connectionState = connectionStateRepository.connectedSubject
    /**
     * Maps every tick to true, so this never reports a disconnected state itself.
     */
    val connectionFlow by lazy { throttleObservable.map { true } }
    /**
     * The home screens read these lazies through .value: loanItems (the loans pager), loans (the
     * live loan list), reservations (the reservations pager) and myListBooks (the my-list pager).
     */
    val loanItems = lazy(HomeFlowProvider(this, 0))
    val loans = lazy(HomeFlowProvider(this, 1))
    val reservations = lazy(HomeFlowProvider(this, 5))
    val myListBooks = lazy(HomeFlowProvider(this, 3))
    val bookFlow by loanItems
    val listFlow by myListBooks
    val projectsFlow = projects.currentProject
    /**
     * Throws ClassCastException unless the injected OrganizationRepository is an OrganizationRepositoryImpl.
     */
    val organizationFlow = (organizationRepository as OrganizationRepositoryImpl).loadingState
    val avatarState = mutableStateOf(Avatar.default)
    /** The avatar picked on the home screen (AvatarCallbackLambda): the same state as avatarState. */
    val selectedAvatar get() = avatarState
    /** The my-list source picked by name (AvatarCallbackLambda kind 0). */
    val distributionState = SourceSelectionState()
    val organizationName = (organizationRepository as OrganizationRepositoryImpl).providersFlow

    /** The streams HomeScreens.HomeScreen collects: the profile, the connection, the organizations' loading, the my-list shelf (HomeLibrary.kt). */
    val profile = (profileRepository as UserRepository).profileSubject
    val connectivity get() = connectionState
    val loading get() = organizationFlow
    val library = HomeLibrary(myListRepository)
    /** The time the signed-in user's live reservations (loanFlow) last arrived. */
    val lastSyncTime: Observable<Long> by lazy { loanFlow.map { System.currentTimeMillis() } }
    /** Downloads for offline reading: on, as the first commit's home starts it; nothing in the tree turns it off. */
    val offlineModeEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    /** The home list's state for its popup: GroupListState has the one value Default in the tree. */
    val libraryState: BehaviorSubject<GroupListState> = BehaviorSubject.createDefault(GroupListState.Default)

    val downloadObserver = LoanActions(this)
    val connectionObserver = LibraryNavHost(this)
    /** The loans route's names for the two: canRenewLoan is asked of one, renewLoan done by the other. */
    val renewalChecker get() = connectionObserver
    val loanRenewer get() = downloadObserver
    /** The loans route's (LoanRouteContent) selection and filters, which it hands its list; nothing sets them. */
    val selection = mutableStateOf<Any?>(null)
    val filters = mutableStateOf<Any?>(null)

    init {
        // Every emission from the auth subscription replaces the shown avatar.
        subscribeTo(avatarRepository.authSubscription) {
            avatarState.value = it
        }
    }

    suspend fun checkCanLoan(materialId: String) = loanRepository.canLoan(materialId).response

    fun getCoverUrl(isbn: String) = coverUtil.buildCoverUrl(isbn, CoverSize.Large)

    /** The screens' names for checkCanLoan and requestLoan (canLoan, onReservationClick). */
    suspend fun canLoan(materialId: String) = checkCanLoan(materialId)

    suspend fun onReservationClick(reservation: Reservation, result: CanLoanResponseItem?) = requestLoan(reservation, result)

    // Reservations are deleted; a wish is turned into a loan when possible, otherwise deleted
    suspend fun requestLoan(reservation: Reservation, result: CanLoanResponseItem?) =
        with(loanRepository) {
            when (reservation.reservationType) {
                ReservationType.Reservation, ReservationType.SystemReservation -> {
                    extendLoan("LoanManager-delete_reservation", mapOf("materialId" to reservation.materialId))
                }

                ReservationType.Wish -> {
                    // A null result counts as not loanable, so the wish is deleted instead of
                    // being turned into a loan.
                    if (result?.canLoan == LoanResponseType.Loanable) {
                        val materialId = reservation.materialId
                        // This branch yields true only when the response carries a loan.
                        requestLoan("LoanManager-request_loan", mapOf("materialId" to materialId)).loan != null
                    } else {
                        extendLoan("LoanManager-delete_wish", mapOf("materialId" to reservation.materialId))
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
            // DownloadStarter requests the signed link and follows the download, updating the
            // statuses through LoanProgressUpdater.
            DownloadStarter(this@LoanViewModel, loan).start()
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
