/*
 * Forwards two book-card calls to the composables that draw them, in their full Compose calling
 * form: each parameter, the Composer and the changed and defaults ints included, is passed through
 * positionally and unchanged, and nothing is stored between calls. BookCard goes to
 * BookScreens.showLibraryBookCard with its forty-one arguments in the same order. LoanBookCard
 * goes to BookItems.BookItem, and its one adjustment is handing the suspend canLoan on as a
 * two-argument function, which is how a one-parameter suspend function is represented on the JVM
 * (the continuation is the second argument).
 */
package app.books

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.projects.GroupListState
import books.BookItems
import com.dorbelia.core.models.ICheckoutBook
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BookType
import materialviews.MaterialOverlayState

/** The book card under the name the bookcase screens use: see [BookScreens.showLibraryBookCard]. */
object BookCards {
    /**
     * Since the target takes the same long positional list, two neighbouring parameters of one
     * type, such as the Boolean flags or the Any? arguments, can be swapped without a compile
     * error, so this order must stay in step with showLibraryBookCard. The changed and defaults
     * ints hold Compose's per-parameter bits and are passed on untouched, so they stay matched to
     * the parameter positions.
     */
    @JvmStatic
    fun BookCard(
        modifier: Modifier?, materialId: String, title: String, type: BookType, progress: Float,
        wordCount: Long?, durationSeconds: Double?, readingVelocity: Long?, getCoverUrl: Function1<*, *>,
        onClick: Function1<*, *>, subtitle: String?, subtitleIcon: Function2<Composer, Int, *>?, flag12: Boolean,
        flag13: Boolean, arg14: Any?, overlayProgress: Float, overlayLabel: String?, overlayState: MaterialOverlayState?,
        showOverlay: Boolean, showAction: Boolean, onAction: Function1<*, *>?, notLoanable: Boolean, arg22: Any?,
        arg23: Any?, arg24: Any?, arg25: Any?, isLoading: Boolean, arg27: Any?, lix: Long?, arg29: Any?,
        showVolumeNumber: Boolean, volumeNumber: Int?, flag32: Boolean, flag33: Boolean, composer: Composer,
        changed: Int, changed1: Int, changed2: Int, changed3: Int, defaults: Int, defaults1: Int,
    ) = BookScreens.showLibraryBookCard(
        modifier, materialId, title, type, progress, wordCount, durationSeconds, readingVelocity, getCoverUrl, onClick,
        subtitle, subtitleIcon, flag12, flag13, arg14, overlayProgress, overlayLabel, overlayState, showOverlay, showAction,
        onAction, notLoanable, arg22, arg23, arg24, arg25, isLoading, arg27, lix, arg29, showVolumeNumber, volumeNumber,
        flag32, flag33, composer, changed, changed1, changed2, changed3, defaults, defaults1,
    )

    /**
     * The reading-now row's card (app.ui.loans.BookRowItem's call): the card the first commit's restart lambda
     * app.ui.loans.HomeContentLambda names books.BookItems.BookItem, with the same arguments (written there).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LoanBookCard(
        downloadStatuses: Map<*, *>, book: ICheckoutBook, progress: Map<*, *>, coverUrl: Function1<*, *>, onOpen: (ICheckoutBook) -> Any?,
        toggled: Boolean, enabled: Boolean, onDownload: Function1<*, *>?, canRenewLoan: Function1<*, *>, showActions: Boolean,
        canLoan: suspend (String) -> Any?, renewLoan: Function2<*, *, *>, events: GroupListState, compact: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = BookItems.BookItem(
        downloadStatuses, book, progress, coverUrl, onOpen, toggled, enabled, onDownload, canRenewLoan, showActions,
        canLoan as Function2<*, *, *>, renewLoan, events, compact, composer, changed, changed1, defaults,
    )
}
