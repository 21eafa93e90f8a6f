/*
 * Defers drawing one preview book. caseIndex 0 calls PreviewBookItems.previewBookItem and any
 * other value calls previewBookCard, both with the same captured book, profile, loan states and
 * callbacks. The flags come from the captured changedFlags with bit 0 set, not from invoke's own
 * changed argument.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bookshelf.ui.PreviewBookItems
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PreviewBook
import app.ui.loans.AccountSetupCallbacks

class PreviewBookLambda(private val book: PreviewBook, private val profile: BaseProfile, private val showReadingTime: Boolean, private val loanStates: Map<*, *>, private val onBookClick: AccountSetupCallbacks, private val onLoanClick: AccountSetupCallbacks, private val changedFlags: Int, private val caseIndex: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.caseIndex) {
            0 -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                PreviewBookItems.previewBookItem(this.book, this.profile, this.showReadingTime, this.loanStates, this.onBookClick, this.onLoanClick, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(this.changedFlags or 1)
                // Any caseIndex other than 0 selects the card layout.
                PreviewBookItems.previewBookCard(this.book, this.profile, this.showReadingTime, this.loanStates, this.onBookClick, this.onLoanClick, composer, flags)
            }
        }
    }
}
