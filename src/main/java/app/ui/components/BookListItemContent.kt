/*
 * Acts as the four-argument item content of a lazy grid. invoke receives the item scope, the
 * index, the Composer and the change flags. It fetches the book at that index from the paging
 * items and emits one full-width node laid out with Arrangement.Center and Alignment.Top. Inside
 * that node a type test chooses the loan branch or one of two card branches, each in its own
 * replaceable group. Callbacks, flags and state holders all come from the constructor, and their
 * State values are read during composition, so later changes to them recompose the cell.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.paging.compose.LazyPagingItems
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import a4.c

/**
 * Renders one item of a book list. A `Loan` is drawn by [LoanItems.LoanItem];
 * a `HistoryBook` and any other book by [BookScreens.showLibraryBookCard].
 */
class BookListItemContent(
    @JvmField val items: LazyPagingItems<*>,
    onBookClickRef: Function1<*, *>,
    @JvmField val onPreview: Function1<*, *>,
    @JvmField val onLixClick: Function1<*, *>,
    @JvmField val loanPrimaryAction: Function2<*, *, *>,
    @JvmField val loanSecondaryAction: Function2<*, *, *>,
    @JvmField val loanOptions: LoanOptions,
    @JvmField val showLix: Boolean,
    @JvmField val progressFlow: State<Any?>?,
    @JvmField val onBookAction: Function1<*, *>,
    @JvmField val showVolumeNumbers: Boolean,
    @JvmField val onToggleProgress: Function1<*, *>,
    @JvmField val shelvesFlow: MutableState<Any?>,
    @JvmField val materialsFlow: MutableState<Any?>,
    @JvmField val hasShelfFilter: State<Any?>,
    @JvmField val expansionStates: MutableState<Any?>,
    @JvmField val onActionClick: Function1<*, *>
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Stored as FunctionReferenceImpl rather than as a plain Function1, so construction throws
     * ClassCastException unless onBookClickRef is a function reference. Each branch casts it back
     * to Function1 for its callee.
     */
    @JvmField
    val onBookClick: kotlin.jvm.internal.FunctionReferenceImpl = onBookClickRef as kotlin.jvm.internal.FunctionReferenceImpl

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as LazyGridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Only the flag bits for the index are filled in here: when changed & 0x70 is 0, 32 is
        // ORed in if the composer reports the index as changed, and 16 if it does not. For
        // example, changed = 128 with an unchanged index gives dirty = 144.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // Skipping needs dirty & 0x2d1 to equal exactly 144 and the composer to be skipping. With
        // dirty = 144 this holds; with dirty = 160 (index changed) the mask gives 128, so the body
        // runs.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value returned by items.c(index) is cast to BaseBook?, so an item of any other
            // type throws ClassCastException here.
            val book = this.items.c(index) as BaseBook?
            val isMyListBook = book is MyListBook
            // Taken from MyListBook, Book or PreviewBook, tested in that order. A null book or a
            // book of any other type gives null. The value is used only by the two card branches.
            val durationSeconds: Double? = if (isMyListBook) {
                (book as MyListBook).durationSeconds
            } else if (book is Book) {
                book.durationSeconds
            } else if (book is PreviewBook) {
                book.durationSeconds
            } else {
                null
            }
            // Resolved with the same type order as durationSeconds, and likewise passed only to
            // the card branches, never to LoanItem.
            val collectionVolumeNumber: Int? = if (isMyListBook) {
                (book as MyListBook).collectionVolumeNumber
            } else if (book is Book) {
                book.collectionVolumeNumber
            } else if (book is PreviewBook) {
                book.collectionVolumeNumber
            } else {
                null
            }
            // A null item emits nothing, which leaves the cell empty; every group below is opened
            // only inside this branch.
            if (book != null) {
                val rowModifier = Modifier.fillMaxWidth(1.0F)
                val arrangement = Arrangement.Center
                // The group openings here, at the next start call and at the content group must be
                // closed in reverse order by the end calls at the bottom of this branch, because
                // the Composer tracks groups as a stack.
                composer.startReplaceableGroup(693286680)
                val rowPolicy = n0.a0_2.a(arrangement, Alignment.Top, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val rowContent = materializerOf(rowModifier)
                // The existing node is reused on recomposition; a new one is created through
                // ComposeUiNode.Constructor only while the composer is inserting.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is written to the node only on first insertion or when it
                // differs from the remembered value, so an unchanged hash causes no node update.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash)
                    composer.apply(rowHash, setHash)
                }
                (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val isLoan = book is Loan
                val onBookClick = this.onBookClick
                val showLix = showLix
                val expansionStates = this.expansionStates
                // Loan is tested before HistoryBook, so a book that is a Loan always takes this
                // branch. Each branch has its own group key, which keeps the slots of different
                // item kinds apart when the item at an index changes type.
                if (isLoan) {
                    composer.startReplaceableGroup(824347748)
                    // These casts need non-null values: shelvesFlow and materialsFlow must hold
                    // maps and hasShelfFilter a Boolean, or composition throws.
                    val shelves = shelvesFlow.value as Map<*, *>
                    val materials = materialsFlow.value as Map<*, *>
                    val shelfFilter = hasShelfFilter.value as Boolean
                    val expanded = StateAccess.readFlag(expansionStates)
                    // onBookClick, onPreview, onLixClick, both loan actions, loanOptions and
                    // showLix are passed through unchanged.
                    LoanItems.LoanItem(shelves, book as ICheckoutBook, materials, onBookClick as Function1<*, *>, onPreview,
                        expanded, shelfFilter, null, onLixClick, false, this.loanPrimaryAction, loanSecondaryAction,
                        loanOptions, showLix, composer, 584, 64, 640)
                    composer.endReplaceableGroup()
                } else {
                    val isHistoryBook = book is HistoryBook
                    val progressFlow = this.progressFlow
                    val onBookAction = this.onBookAction
                    val showVolumeNumbers = this.showVolumeNumbers
                    if (isHistoryBook) {
                        composer.startReplaceableGroup(825209393)
                        val materialId = book.materialId
                        val title = book.title
                        val type: BookType = book.type
                        val wordCount = book.wordCount
                        // Null when progressFlow is null or holds null; any non-null value must be
                        // a BaseProfile.
                        val readingVelocity = (progressFlow?.value as BaseProfile?)?.readingVelocity
                        val expanded = StateAccess.readFlag(expansionStates)
                        // When showLix is false, the card receives null instead of the book's lix.
                        val lix: Long? = if (showLix) book.lix else null
                        // Only the history card gets this date text; the generic card passes null
                        // in the same argument position.
                        val addedText = CommonHelper.formatDate((book as HistoryBook).added.f(), composer)
                        // Differs from the generic card in three arguments: it is keyed by
                        // materialId, it shows addedText, and its action slot gets a
                        // MultiActionLambda bound to onActionClick and this book instead of
                        // onToggleProgress.
                        BookScreens.showLibraryBookCard(null, materialId, title, type, 0.0F, wordCount, durationSeconds, readingVelocity,
                            onBookClick as Function1<*, *>, onBookAction,
                            addedText, null, false, false, null, 0.0F, null, null, false, expanded,
                            MultiActionLambda(4, onActionClick, book),
                            false, null, null, null, null, false, null, lix, null, showVolumeNumbers, collectionVolumeNumber,
                            false, false, composer, 0, 0, 0, 0, 803731473, 6)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-804626479)
                        // The generic card uses book.id where the history card uses materialId.
                        val id = book.id
                        val title = book.title
                        val type: BookType = book.type
                        val wordCount: Long? = book.wordCount
                        val readingVelocity = (progressFlow?.value as BaseProfile?)?.readingVelocity
                        val expanded = StateAccess.readFlag(expansionStates)
                        val lix: Long? = if (showLix) book.lix else null
                        BookScreens.showLibraryBookCard(null, id, title, type, 0.0F, wordCount, durationSeconds, readingVelocity,
                            onBookClick as Function1<*, *>, onBookAction, null, null,
                            false, false, null, 0.0F, null, null, false, expanded, onToggleProgress, false, null, null, null,
                            null, false, null, lix, null, showVolumeNumbers, collectionVolumeNumber, false, false, composer,
                            0, 0, 0, 0, 803732497, 6)
                        composer.endReplaceableGroup()
                    }
                }
                // Closes, in order, the content group, the node and the two groups opened before
                // the node.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
