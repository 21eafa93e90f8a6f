/*
 * Holds every argument BookLoanScreenBodies.BookDetailsScreen was last called with, plus its four
 * change masks and its defaults mask, and re-runs that screen when Compose invokes it as the
 * screen's restart block. BookDetailsScreen stores it with updateScope after each composition,
 * passing its resolved closeAction and books as onRetry and list. Because the original defaults
 * mask is kept, the defaults are applied again on each rerun.
 */
package app.elridex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.settings.ScreenSettings
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation

/** Restart lambda of BookLoanScreenBodies.BookDetailsScreen (written from its one call): composes it again with the same arguments. */
class BookDetailsRestart(
    val membershipsState: MutableState<*>,
    val book: Book?,
    val onBookChange: (Any?) -> Any?,
    val item: CanLoanResponseItem?,
    val onRequestLoan: (Any?, Any?) -> Any?,
    val loan: ILoan?,
    val reservation: Reservation?,
    val onReserve: (Any?, Any?) -> Any?,
    val onRemove: (Any?) -> Any?,
    val downloadStatus: DownloadStatus?,
    val onOpenBook: () -> Any?,
    val myListBook: MyListBook?,
    val onAddToList: (Any?) -> Any?,
    val onRemoveFromList: (Any?, Any?) -> Any?,
    val onRead: (Any?, Any?) -> Any?,
    val onListen: (Any?, Any?) -> Any?,
    val onSampleClick: (Any?, Any?) -> Any?,
    val onSectionSelected: () -> Any?,
    val targetAges: List<*>?,
    val onSelect: (Any?) -> Any?,
    val sameSeriesbooks: List<*>?,
    val sameAuthorBooks: List<*>?,
    val relatedBooks: List<*>?,
    val onBorrow: (Any?) -> Any?,
    val canBorrow: Boolean,
    val updateMaterialNotFound: Function1<*, *>,
    val canAddPaper: Boolean,
    val goToAddEvmeRia: Function0<*>,
    val goBack: () -> Unit,
    val loanedAtOrg: String?,
    val onError: (Any?) -> Any?,
    val profileState: MutableState<*>,
    val onClose: (Any?) -> Any?,
    val onRetry: ((Any?, Any?) -> Any?)?,
    val onShare: () -> Any?,
    val list: List<*>?,
    val scrollState: ScreenSettings?,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is not used; only the stored masks reach the screen.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The first mask gets its lowest bit set, which the Compose runtime reads as a forced
        // recomposition. The defaults mask is passed unchanged. With defaults 0x14, for example,
        // onRetry and list are again replaced by the default close action and an empty list.
        BookLoanScreenBodies.BookDetailsScreen(membershipsState, book, onBookChange, item, onRequestLoan, loan, reservation, onReserve, onRemove, downloadStatus, onOpenBook, myListBook, onAddToList, onRemoveFromList, onRead, onListen, onSampleClick, onSectionSelected, targetAges, onSelect, sameSeriesbooks, sameAuthorBooks, relatedBooks, onBorrow, canBorrow, updateMaterialNotFound, canAddPaper, goToAddEvmeRia, goBack, loanedAtOrg, onError, profileState, onClose, onRetry, onShare, list, scrollState, composer, changed or 1, changed1, changed2, changed3, default)
    }
}
