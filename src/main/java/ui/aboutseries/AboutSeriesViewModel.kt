package ui.aboutseries

import Xb.z_2
import app.books.repo.ConnectivityMonitor
import app.books.repo.SearchRepository
import app.library2.OrganizationRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.MaterialCollection
import hc.b_2
import repository.BookshelfSource
import repository.LoanRepository2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AboutSeriesViewModel(
    profileRepository: UserRepository,
    organizationRepository: LoanRepository2,
    bookshelfRepository: BookshelfSource,
    connectionStateRepository: ConnectivityMonitor,
    searchRepository: SearchRepository,
    coverUtil: CoverUrlBuilder
) : RxViewModel() {

    val bookshelfRepository: BookshelfSource = bookshelfRepository
    val searchRepository: SearchRepository = searchRepository
    val coverUtil: CoverUrlBuilder = coverUtil

    /**
     * The state starts empty, holding null until a collection is loaded.
     */
    val state: MutableState<Any?> = mutableStateOf(null)
    val connectionState: b_2<*> = connectionStateRepository.connectedSubject
    /**
     * The cast throws ClassCastException if the injected LoanRepository2 is not an
     * OrganizationRepository; callers must pass one.
     */
    val organization: z_2<*> = (organizationRepository as OrganizationRepository).loadingState
    val profile: b_2<*> = profileRepository.stateSubject

    /**
     * Stays null until a collection is assigned; readers must handle null.
     */
    var collection: MaterialCollection? = null
}
