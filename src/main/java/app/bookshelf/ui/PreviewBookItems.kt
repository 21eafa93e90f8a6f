package app.bookshelf.ui

import androidx.compose.runtime.Composer
import app.dorbelia.ui.BookScreens
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.PreviewBook

/**
 * A preview book drawn as the library book card (the first commit calls these BookItem.previewBookItem
 * and BookItem.previewBookCard; BookListItemLambda's case 1 draws the same book with the same card
 * call): cover from [getCoverUrl], [onClick] on a tap, marked not loanable when the book has a loan
 * state other than Loanable, its lix shown only with [showReadingTime].
 */
object PreviewBookItems {
    @JvmStatic
    fun previewBookItem(
        book: PreviewBook, profile: BaseProfile, showReadingTime: Boolean, loanStates: Map<*, *>,
        getCoverUrl: AccountSetupCallbacks, onClick: AccountSetupCallbacks, composer: Composer, changed: Int,
    ) {
        composer.startRestartGroup(1214734437)
        val isUnavailable = loanStates[book.materialId] != null && loanStates[book.materialId] !== LoanResponseType.Loanable
        val lix: Long? = if (showReadingTime) book.lix else null
        BookScreens.showLibraryBookCard(null, book.materialId, book.title, book.type, 0f, book.wordCount, book.durationSeconds, profile.readingVelocity, getCoverUrl, onClick, null, null, false, false, null, 0f, null, null, false, false, null, isUnavailable, null, null, null, null, false, null, lix, null, false, null, false, false, composer, 0, 805306368, 6, 0, 1875377169, 7)
        composer.endRestartGroup()?.updateScope(PreviewBookLambda(book, profile, showReadingTime, loanStates, getCoverUrl, onClick, changed, 0))
    }

    /** The same book as a card. */
    @JvmStatic
    fun previewBookCard(
        book: PreviewBook, profile: BaseProfile, showReadingTime: Boolean, loanStates: Map<*, *>,
        getCoverUrl: AccountSetupCallbacks, onClick: AccountSetupCallbacks, composer: Composer, changed: Int,
    ) = previewBookItem(book, profile, showReadingTime, loanStates, getCoverUrl, onClick, composer, changed)
}
