package app.books

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.events.BookEvents
import app.ui.loans.BookCallbacks
import app.ui.loans.LoanCallbacks
import app.ui.loans.ReaderCallbacks
import coil.compose.AsyncImage
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import kotlinx.coroutines.launch
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BookType
import materialviews.MaterialOverlayState

/** The book card under the name the bookcase screens use: see [BookScreens.showLibraryBookCard]. */
object BookCards {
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
     * The reading-now row's card (app.ui.loans.BookRowItem's call; no body stands anywhere), in its plainest form: the
     * [book]'s cover ([coverUrl] of its material id) and title, tapped (when [enabled]) it goes to [onOpen]; with
     * [showActions] a loan that [canRenewLoan] allows has a renew button ([renewLoan] with its material id). The status
     * and progress maps, [toggled], [onDownload], [canLoan], [events] and [compact] are taken and not drawn.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun LoanBookCard(
        downloadStatuses: Map<*, *>, book: ICheckoutBook, progress: Map<*, *>, coverUrl: BookCallbacks, onOpen: LoanCallbacks,
        toggled: Boolean, enabled: Boolean, onDownload: Function1<*, *>?, canRenewLoan: BookCallbacks, showActions: Boolean,
        canLoan: ReaderCallbacks, renewLoan: Function2<*, *, *>, events: BookEvents, compact: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            Column(Modifier.width(120.dp).clickable(enabled = enabled) { onOpen(book) }.padding(8.dp)) {
                AsyncImage(model = (coverUrl as (String) -> Any?)(book.materialId), contentDescription = null, modifier = Modifier.size(104.dp, 150.dp))
                Text(book.title, style = MaterialTheme.typography.titleSmall, maxLines = 2)
                if (showActions && book is ILoan && (canRenewLoan as (ILoan) -> Any?)(book) == true) {
                    IconButton(onClick = { scope.launch { (renewLoan as suspend (Any?) -> Any?)(book.materialId) } }) {
                        Icon(Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
