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
import app.library3.LoanMapper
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

class AudioLoanViewModel(
    val bookProgressRepository: BookProgressRepository,
    bookRepository: BookRepository,
    val loanRepository: LoanRepository,
    val connectionStateRepository: ConnectivityMonitor,
    profileRepository: UserRepository,
    organizationRepository: OrganizationRepository,
    projects: ProjectRepository,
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

    val projectsFlow = projects.projectsFlow
    
    /**
     * Decided once at construction from the latest projects value; later changes do not switch
     * between an empty cover URL and the mapped one.
     */
    val coverUrlFlow = if (ProjectCountryMapper.isProjectCountry(projectsFlow.requireValue())) {
        Observable.just("")
    } else {
        loanFlow.switchMap(LoanMapper(membershipHelpers))
    }
    
    val connectionFlow = connectionStateRepository.connectedSubject
    
    /**
     * Combines download status with connectivity: true when finished or connected.
     */
    val canListenFlow = Observable.combineLatest(downloadStateFlow, connectionFlow, DownloadStatusFilters.finishedOrPendingCombiner)

    var downloadStatus: DownloadStatus? = null

    /**
     * Marks progress finished for the given id, but calls the server function with the id of the
     * loan currently in loanFlow.
     */
    suspend fun finishLoan(loanId: String): Any? {
        bookProgressRepository.markFinished(loanId)
        val loan = loanFlow.requireValue()
        val currentLoanId = loan.id
        val params = mapOf("loanId" to currentLoanId)
        // The function name and loanId key must match what the server expects.
        return loanRepository.callFunction("LoanManager-finish_loan", params)
    }

}
