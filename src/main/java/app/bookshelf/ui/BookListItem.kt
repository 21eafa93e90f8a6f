package app.bookshelf.ui

import A0.K0_2
import app.dorbelia.ui.BookScreens
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.LoanResponseType
import kotlin.jvm.internal.Lambda

/**
 * Row content for one book in a lazy list, shared by two list sources. kind 0 reads items as a
 * List and any other kind reads them through a4.c's c(index). Both paths otherwise draw the same
 * card.
 */
class BookListItem(
    @JvmField val items: Any?,
    @JvmField val rowPadding: Float,
    @JvmField val profileState: A0.e0_2,
    @JvmField val loanStatuses: Map<*, *>,
    @JvmField val showLix: Boolean,
    @JvmField val onPrimaryAction: AccountSetupCallbacks,
    @JvmField val onSecondaryAction: AccountSetupCallbacks,
    @JvmField val featureFlags: ObservableStateWrapper,
    @JvmField val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * p2 is the item index, p3 the composer and p4 the changed-bits mask. The return value is
     * always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.p_2
                val changed = (p4 as Number).toInt()
                // When bits 0x70 are zero, the caller has not said whether the index changed, so
                // the composer is asked. Changed sets 32 and unchanged sets 16.
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.d(index)) 32 else 16) else changed
                // Rendering is skipped only when the masked bits read 144 and the composer allows
                // skipping. Any other pattern redraws the row.
                if ((dirty and 0x2d1) == 144 && composer.D()) {
                    composer.P()
                } else {
                    // An index past the end gives null through getOrNull, so the row emits nothing
                    // instead of throwing.
                    val book = (this.items as List<*>).getOrNull(index) as Book?
                    if (book != null) {
                        val modifier = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.c.f(N0.j_2.a, 1.0f), this.rowPadding
                        )
                        // Row layout holding the book card
                        val arrangement = n0.j_2.e
                        composer.V(693286680)
                        val measurePolicy = n0.a0_2.a(arrangement, N0.a_2.a0, composer)
                        composer.V(-1323940314)
                        val keyHash = composer.P
                        val localMap = composer.n()
                        val nodeFactory = i1.i_2.b
                        val content = util.delegate.W_2.j(modifier)
                        composer.Y()
                        // A new node is created only while inserting. Otherwise the existing node
                        // is reused.
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, measurePolicy, i1.i_2.f)
                        A0.r_2.T(composer, localMap, i1.i_2.e)
                        val setKeyHash = i1.i_2.h
                        // The key hash is written again on insert or when the stored value differs
                        // from the current one.
                        if (composer.O || composer.L() != keyHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(
                            0, content, K0_2(composer), composer, 2058660585
                        )
                        val materialId = book.materialId
                        val title = book.title
                        val type = book.type
                        val wordCount = book.wordCount
                        val readingVelocity = (this.profileState.value as BaseProfile).readingVelocity
                        val flagEnabled = this.featureFlags.delegate.value as Boolean
                        val statuses = this.loanStatuses
                        // Loaning is offered only when the flag is on and the book has no status
                        // entry at all. Any entry, even Loanable, hides it.
                        val canLoan = flagEnabled && statuses[book.materialId] == null
                        // A book with no entry counts as loanable here. Only a present,
                        // non-Loanable status marks it as not loanable.
                        val isNotLoanable = statuses[book.materialId] != null &&
                            statuses[book.materialId] != LoanResponseType.Loanable
                        val durationSeconds = book.durationSeconds
                        // lix is passed only when showLix is set. Otherwise the card gets null.
                        val lix: Long? = if (this.showLix) book.lix else null
                        BookScreens.showLibraryBookCard(
                            null, materialId, title, type, 0.0f, wordCount, durationSeconds, readingVelocity,
                            this.onPrimaryAction, this.onSecondaryAction, null, null, false, false, null, 0.0f, null, null,
                            false, false, null, isNotLoanable, null, null, null, null, canLoan, null, lix, null, false,
                            null, false, false, composer, 0, 805306368, 6, 0, 1808268305, 7
                        )
                        // Closes the groups opened for the row above. It must stay paired with
                        // those openings, or the composer's group stack goes out of balance.
                        h0.c.u(composer, false, true, false, false)
                    }
                }
                return Unit
            }
            else -> {
                // Same flow as kind 0. Only the item lookup differs.
                val index = (p2 as Number).toInt()
                val composer = p3 as A0.p_2
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.d(index)) 32 else 16) else changed
                if ((dirty and 0x2d1) == 144 && composer.D()) {
                    composer.P()
                } else {
                    // Items are read through a4.c's c(index) rather than a List lookup. A null
                    // result draws nothing, as in kind 0.
                    val book = (this.items as a4.c).c(index) as Book?
                    if (book != null) {
                        val modifier = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.c.f(N0.j_2.a, 1.0f), this.rowPadding
                        )
                        // Row layout holding the book card
                        val arrangement = n0.j_2.e
                        composer.V(693286680)
                        val measurePolicy = n0.a0_2.a(arrangement, N0.a_2.a0, composer)
                        composer.V(-1323940314)
                        val keyHash = composer.P
                        val localMap = composer.n()
                        val nodeFactory = i1.i_2.b
                        val content = util.delegate.W_2.j(modifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, measurePolicy, i1.i_2.f)
                        A0.r_2.T(composer, localMap, i1.i_2.e)
                        val setKeyHash = i1.i_2.h
                        if (composer.O || composer.L() != keyHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(
                            0, content, K0_2(composer), composer, 2058660585
                        )
                        val materialId = book.materialId
                        val title = book.title
                        val type = book.type
                        val wordCount = book.wordCount
                        val readingVelocity = (this.profileState.value as BaseProfile).readingVelocity
                        val flagEnabled = this.featureFlags.delegate.value as Boolean
                        val statuses = this.loanStatuses
                        val canLoan = flagEnabled && statuses[book.materialId] == null
                        val isNotLoanable = statuses[book.materialId] != null &&
                            statuses[book.materialId] != LoanResponseType.Loanable
                        val durationSeconds = book.durationSeconds
                        val lix: Long? = if (this.showLix) book.lix else null
                        BookScreens.showLibraryBookCard(
                            null, materialId, title, type, 0.0f, wordCount, durationSeconds, readingVelocity,
                            this.onPrimaryAction, this.onSecondaryAction, null, null, false, false, null, 0.0f, null, null,
                            false, false, null, isNotLoanable, null, null, null, null, canLoan, null, lix, null, false,
                            null, false, false, composer, 0, 805306368, 6, 0, 1808268305, 7
                        )
                        h0.c.u(composer, false, true, false, false)
                    }
                }
                return Unit
            }
        }
    }
}
