/*
 * Renders one row of a lazy book list: given an item index and the current composer, it finds the
 * Book at that index, opens a row layout node and fills it with a library book card. The instance
 * fields are fixed when the object is built, while profileState, featureFlags and loanStatuses are
 * read on each composition, so the card follows their current values. The composer calls must stay
 * in order: three replaceable groups and one node are opened before the card, then closed
 * innermost first.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import androidx.paging.compose.LazyPagingItems
import app.dorbelia.ui.BookScreens
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.LoanResponseType
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Row content for one book in a lazy list, shared by two list sources. kind 0 reads items as a
 * List and any other kind reads them through LazyPagingItems' get(index). Both paths otherwise draw the same
 * card.
 */
class BookListItem(
    @JvmField val items: Any?,
    @JvmField val rowPadding: Float,
    @JvmField val profileState: MutableState<Any?>,
    @JvmField val loanStatuses: Map<*, *>,
    @JvmField val showLix: Boolean,
    @JvmField val onPrimaryAction: AccountSetupCallbacks,
    @JvmField val onSecondaryAction: AccountSetupCallbacks,
    @JvmField val featureFlags: ObservableStateWrapper,
    @JvmField val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * indexArg is the item index, composerArg the composer and changedArg the changed-bits mask. The return value is
     * always Unit.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The two branches differ only in how the Book is looked up, so any change to the row or
        // the card has to be made in both.
        when (this.kind) {
            0 -> {
                // indexArg and changedArg come in boxed; anything that is not a Number throws
                // ClassCastException here.
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the 0x70 bits are clear, the index is compared with its last value: 32 if
                // it changed, 16 if not. For example, changed 0 with an unchanged index gives
                // dirty 16.
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                // Skipping needs bits 16 and 128 set and bits 1, 64 and 512 clear. For example,
                // dirty 144 gives 144 and may skip, while dirty 160 (index changed) gives 128 and
                // recomposes.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // getOrNull turns an out-of-range index into null, so no row is drawn, but a
                    // non-Book element still throws on the cast.
                    val book = (this.items as List<*>).getOrNull(index) as Book?
                    if (book != null) {
                        val modifier = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.c.f(Modifier, 1.0f), this.rowPadding
                        )
                        // Row layout holding the book card
                        val arrangement = Arrangement.Center
                        // This is the outermost of the three replaceable groups. The four end
                        // calls after the card must close the groups and the node innermost first,
                        // or the composition goes out of balance.
                        composer.startReplaceableGroup(693286680)
                        // The policy centres children horizontally and aligns them to the top. It
                        // is computed before the node is opened so the node can take it below.
                        val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val nodeFactory = ComposeUiNode.Constructor
                        val content = materializerOf(modifier)
                        // On first composition a new node is created; on later compositions the
                        // existing node at this position is reused. endNode below closes either
                        // case.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set writes to the node only when inserting or when the value
                        // differs from the last one stored. This keeps a recomposition from
                        // resetting an unchanged policy or local map.
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The same only-on-change rule is applied by hand to the compound key
                        // hash.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash)
                            composer.apply(keyHash, setKeyHash)
                        }
                        (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val materialId = book.materialId
                        val title = book.title
                        val type = book.type
                        val wordCount = book.wordCount
                        // profileState must hold a BaseProfile whenever a row is composed; null or
                        // any other value throws.
                        val readingVelocity = (this.profileState.value as BaseProfile).readingVelocity
                        val flagEnabled = this.featureFlags.delegate.value as Boolean
                        // canLoan is true only with the flag on and no status entry for this
                        // materialId. For example, flag true and an empty map gives canLoan true.
                        val canLoan = flagEnabled && loanStatuses[book.materialId] == null
                        // An entry of Loanable gives false, and so does a missing entry. Only a
                        // present, non-Loanable entry gives true, which also forces canLoan false.
                        val isNotLoanable = loanStatuses[book.materialId] != null &&
                            loanStatuses[book.materialId] != LoanResponseType.Loanable
                        val durationSeconds = book.durationSeconds
                        // Lix reaches the card only when showLix is set; otherwise the card gets
                        // null.
                        val lix: Long? = if (this.showLix) book.lix else null
                        // Both callbacks are passed through unchanged, and the Book fields go in
                        // by position, so reordering this argument list changes which card slot
                        // each value fills.
                        BookScreens.showLibraryBookCard(
                            null, materialId, title, type, 0.0f, wordCount, durationSeconds, readingVelocity,
                            this.onPrimaryAction, this.onSecondaryAction, null, null, false, false, null, 0.0f, null, null,
                            false, false, null, isNotLoanable, null, null, null, null, canLoan, null, lix, null, false,
                            null, false, false, composer, 0, 805306368, 6, 0, 1808268305, 7
                        )
                        // This closes the innermost group, then the row node, then the two outer
                        // groups.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                }
                // Unit is returned whether the row was skipped, left empty for a null Book, or
                // drawn.
                return Unit
            }
            else -> {
                // The conversions and the skip test match kind 0 exactly.
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Items are read through LazyPagingItems' get(index) rather than a List lookup. A null
                    // result draws nothing, as in kind 0.
                    val book = (this.items as LazyPagingItems<*>).get(index) as Book?
                    if (book != null) {
                        // From here on the row, the loan flags and the card call mirror kind 0
                        // line for line.
                        val modifier = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.c.f(Modifier, 1.0f), this.rowPadding
                        )
                        // Row layout holding the book card
                        val arrangement = Arrangement.Center
                        composer.startReplaceableGroup(693286680)
                        val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val nodeFactory = ComposeUiNode.Constructor
                        val content = materializerOf(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            composer.updateRememberedValue(keyHash)
                            composer.apply(keyHash, setKeyHash)
                        }
                        (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val materialId = book.materialId
                        val title = book.title
                        val type = book.type
                        val wordCount = book.wordCount
                        val readingVelocity = (this.profileState.value as BaseProfile).readingVelocity
                        val flagEnabled = this.featureFlags.delegate.value as Boolean
                        val canLoan = flagEnabled && loanStatuses[book.materialId] == null
                        val isNotLoanable = loanStatuses[book.materialId] != null &&
                            loanStatuses[book.materialId] != LoanResponseType.Loanable
                        val durationSeconds = book.durationSeconds
                        val lix: Long? = if (this.showLix) book.lix else null
                        BookScreens.showLibraryBookCard(
                            null, materialId, title, type, 0.0f, wordCount, durationSeconds, readingVelocity,
                            this.onPrimaryAction, this.onSecondaryAction, null, null, false, false, null, 0.0f, null, null,
                            false, false, null, isNotLoanable, null, null, null, null, canLoan, null, lix, null, false,
                            null, false, false, composer, 0, 805306368, 6, 0, 1808268305, 7
                        )
                        // The closing order is the same as in kind 0: innermost group, node, then
                        // the two outer groups.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                }
                // Unit is returned on every path, as in kind 0.
                return Unit
            }
        }
    }
}
