package app.ui.components

import app.dorbelia.ui.BookScreens
import app.loans.LoanItems
import app.loans.LoanOptions
import app.signup.MultiActionLambda
import app.state.StateAccess
import app.view.CommonHelper
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.PreviewBook
import kotlin.jvm.internal.Lambda

/**
 * Renders one item of a book list. A `Loan` is drawn by [LoanItems.LoanItem];
 * a `HistoryBook` and any other book by [BookScreens.BookItem].
 */
class BookListItemContent(
    @JvmField val items: a4.c,
    onBookClickRef: Function1<*, *>,
    @JvmField val onPreview: Function1<*, *>,
    @JvmField val onLixClick: Function1<*, *>,
    @JvmField val loanPrimaryAction: Function2<*, *, *>,
    @JvmField val loanSecondaryAction: Function2<*, *, *>,
    @JvmField val loanOptions: LoanOptions,
    @JvmField val showLix: Boolean,
    @JvmField val progressFlow: A0.g1_2?,
    @JvmField val onBookAction: Function1<*, *>,
    @JvmField val showVolumeNumbers: Boolean,
    @JvmField val onToggleProgress: Function1<*, *>,
    @JvmField val shelvesFlow: A0.e0_2,
    @JvmField val materialsFlow: A0.e0_2,
    @JvmField val hasShelfFilter: A0.g1_2,
    @JvmField val expansionStates: A0.e0_2,
    @JvmField val onActionClick: Function1<*, *>
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    @JvmField
    val onBookClick: kotlin.jvm.internal.j_2 = onBookClickRef as kotlin.jvm.internal.j_2

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as p0.p_2
        val index = (p2 as Number).toInt()
        val composer = p3 as A0.p_2
        val changed = (p4 as Number).toInt()
        // The index change bits are filled in only when the caller left them unset: 32 marks the
        // index as changed, 16 as the same.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.d(index)) 32 else 16) else changed
        // Skipping is allowed only when the masked flags report no change and the composer agrees.
        if ((dirty and 0x2d1) == 144 && composer.D()) {
            composer.P()
        } else {
            // An item of null draws nothing, and leaves no row group open.
            val book = this.items.c(index) as BaseBook?
            val isMyListBook = book is MyListBook
            // Duration and volume number exist only on MyListBook, Book and PreviewBook; other
            // types, including Loan and HistoryBook, get null.
            val durationSeconds: Double? = if (isMyListBook) {
                (book as MyListBook).durationSeconds
            } else if (book is Book) {
                book.durationSeconds
            } else if (book is PreviewBook) {
                book.durationSeconds
            } else {
                null
            }
            val collectionVolumeNumber: Int? = if (isMyListBook) {
                (book as MyListBook).collectionVolumeNumber
            } else if (book is Book) {
                book.collectionVolumeNumber
            } else if (book is PreviewBook) {
                book.collectionVolumeNumber
            } else {
                null
            }
            if (book != null) {
                val rowModifier = androidx.compose.foundation.layout.c.f(N0.j_2.a, 1.0F)
                val arrangement = n0.j_2.e
                composer.V(693286680)
                val rowPolicy = n0.a0_2.a(arrangement, N0.a_2.a0, composer)
                composer.V(-1323940314)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val nodeFactory = i1.i_2.b
                val rowContent = util.delegate.W_2.j(rowModifier)
                composer.Y()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                A0.r_2.T(composer, rowPolicy, i1.i_2.f)
                A0.r_2.T(composer, rowLocals, i1.i_2.e)
                val setHash = i1.i_2.h
                if (composer.O || composer.L() != rowHash) {
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowHash, composer, rowHash, setHash)
                }
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, rowContent, A0.K0_2(composer), composer, 2058660585)
                val isLoan = book is Loan
                val onBookClick = this.onBookClick
                val showLix = showLix
                val expansionStates = this.expansionStates
                // Each branch opens its own keyed group and closes it with r(false), so switching
                // an item's type swaps the group cleanly.
                if (isLoan) {
                    composer.V(824347748)
                    val shelves = shelvesFlow.value as Map<*, *>
                    val materials = materialsFlow.value as Map<*, *>
                    val shelfFilter = hasShelfFilter.value as Boolean
                    val expanded = StateAccess.readFlag(expansionStates)
                    LoanItems.LoanItem(shelves, book as ICheckoutBook, materials, onBookClick as Function1<*, *>, onPreview,
                        expanded, shelfFilter, null, onLixClick, false, this.loanPrimaryAction, loanSecondaryAction,
                        loanOptions, showLix, composer, 584, 64, 640)
                    composer.r(false)
                } else {
                    val isHistoryBook = book is HistoryBook
                    val progressFlow = this.progressFlow
                    val onBookAction = this.onBookAction
                    val showVolumeNumbers = this.showVolumeNumbers
                    if (isHistoryBook) {
                        composer.V(825209393)
                        val materialId = book.materialId
                        val title = book.title
                        val type: BookType = book.type
                        val wordCount = book.wordCount
                        val readingVelocity = (progressFlow?.value as BaseProfile?)?.readingVelocity
                        val expanded = StateAccess.readFlag(expansionStates)
                        // Lix is hidden by passing null whenever showLix is off.
                        val lix: Long? = if (showLix) book.lix else null
                        // Only history items show the added date, and their action slot is tied to
                        // this specific book; other books get the shared onToggleProgress.
                        val addedText = CommonHelper.formatDate((book as HistoryBook).added.f(), composer)
                        BookScreens.BookItem(null, materialId, title, type, 0.0F, wordCount, durationSeconds, readingVelocity,
                            onBookClick as Function1<*, *>, onBookAction,
                            addedText, null, false, false, null, 0.0F, null, null, false, expanded,
                            MultiActionLambda(4, onActionClick, book),
                            false, null, null, null, null, false, null, lix, null, showVolumeNumbers, collectionVolumeNumber,
                            false, false, composer, 0, 0, 0, 0, 803731473, 6)
                        composer.r(false)
                    } else {
                        composer.V(-804626479)
                        val id = book.id
                        val title = book.title
                        val type: BookType = book.type
                        val wordCount: Long? = book.wordCount
                        val readingVelocity = (progressFlow?.value as BaseProfile?)?.readingVelocity
                        val expanded = StateAccess.readFlag(expansionStates)
                        val lix: Long? = if (showLix) book.lix else null
                        BookScreens.BookItem(null, id, title, type, 0.0F, wordCount, durationSeconds, readingVelocity,
                            onBookClick as Function1<*, *>, onBookAction, null, null,
                            false, false, null, 0.0F, null, null, false, expanded, onToggleProgress, false, null, null, null,
                            null, false, null, lix, null, showVolumeNumbers, collectionVolumeNumber, false, false, composer,
                            0, 0, 0, 0, 803732497, 6)
                        composer.r(false)
                    }
                }
                // This closes the row opened above and must stay inside the non-null branch.
                h0.c.u(composer, false, true, false, false)
            }
        }
    }
}
