package ui.aboutseries

import A0.Z_2
import A0.l0_2
import A0.r_2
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
    val state: l0_2 = r_2.K(null, Z_2.e)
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
