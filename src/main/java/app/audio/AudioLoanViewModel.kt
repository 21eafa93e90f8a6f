package app.audio

import androidx.compose.runtime.mutableStateOf
import app.downloads.Result
import app.books.repo.BookRepository
import app.books.repo.ConnectivityMonitor
import app.library2.BookProgressRepository
import app.library2.LoanRepository
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.library3.LoanStore
import app.projects.ProjectCountryMapper
import app.projects.ProjectRepository
import app.support.requireValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.StreamUrlResponse
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.tasks.await

class AudioLoanViewModel(
    val bookProgressRepository: BookProgressRepository,
    bookRepository: BookRepository,
    val loanRepository: LoanRepository,
    val connectionStateRepository: ConnectivityMonitor,
    profileRepository: UserRepository,
    organizationRepository: OrganizationRepository,
    val projects: ProjectRepository,
    val coverUtil: CoverUrlBuilder,
    val audioSession: AudioSession,
    membershipHelpers: LoanStore
) : RxViewModel() {

    val loanFlow = BehaviorSubject.create<Loan>()
    val currentBookFlow = BehaviorSubject.create<Result<AudioBookProgress>>()
    
    val isLoadingFlow = mutableStateOf(false)
    
    val isOfflineFlow = mutableStateOf(false)
    
    val streamUrlFlow = BehaviorSubject.create<String>()
    
    val isDownloadingFlow = mutableStateOf(false)

    val downloadStateFlow = loanFlow.switchMap(DownloadStatusFilters.loanDownloadMapper)

    val projectsFlow = projects.currentProject
    
    /**
     * Decided once at construction from the latest projects value; later changes do not switch
     * between an empty cover URL and the mapped one.
     */
    val coverUrlFlow = if (ProjectCountryMapper.isProjectCountry(projectsFlow.requireValue())) {
        Observable.just("")
    } else {
        loanFlow.map { LoanFlowCallback(this, 3).invoke(it) as String }
    }
    
    val connectionFlow = connectionStateRepository.connectedSubject
    
    /**
     * Combines download status with connectivity: true when finished or connected.
     */
    val canListenFlow = Observable.combineLatest(downloadStateFlow, connectionFlow, DownloadStatusFilters.finishedOrPendingCombiner)

    var downloadStatus: DownloadStatus? = null

    /**
     * Marks progress finished for the given id, but calls the server function with the id of the
     * loan currently in loanFlow; returns the call's "success" flag.
     */
    suspend fun finishLoan(loanId: String): Any? {
        bookProgressRepository.markFinished(loanId)
        val loan = loanFlow.requireValue()
        val currentLoanId = loan.id
        val params = mapOf("loanId" to currentLoanId)
        // The function name and loanId key must match what the server expects.
        val result = projects.functions.getHttpsCallable("LoanManager-finish_loan").call(params).await()
        return (result.data as Map<*, *>)["success"]
    }

    /** Whether playback may pick up again on its own (asks for the phone-state permission). */
    val resumeOnHeadphones = mutableStateOf(true)

    /** Set when READ_PHONE_STATE was not granted, so calls don't pause playback. */
    val telephonyPermissionDenied = mutableStateOf(false)

    /**
     * Marks the loan opened, then asks for the loan's HLS playlist (ValueHolder kind 4, the
     * compiled body of this reference); a downloaded book needs none.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadLoan(loan: Loan): Single<StreamUrlResponse> = data.transform.ValueHolder(this, 4).apply(loan) as Single<StreamUrlResponse>

    fun onLoanLoaded(response: StreamUrlResponse) {
        LoanFlowCallback(this, 2).invoke(response)
    }

    fun onLoanError(error: Throwable) {
        LoanFlowCallback(this, 0).invoke(error)
    }

}
