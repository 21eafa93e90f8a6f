/*
 * Renders one book row of a lazy list. It looks up books[index] and draws it in one of three ways,
 * chosen by caseIndex. Case 0 and the default both hand the whole book to
 * PreviewBookItems.previewBookItem, each under its own group key. Case 1 unpacks the book's fields
 * and the profile's reading velocity into BookScreens.showLibraryBookCard. Every branch first
 * works out whether the scope or the index changed, and skips the row when neither did. All other
 * inputs are constructor fields, so one instance serves every index of the list.
 */
package app.bookshelf.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.bookshelf.ui.PreviewBookItems
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.PreviewBook
import app.ui.loans.AccountSetupCallbacks

class BookListItemLambda(private val books: List<PreviewBook>, private val profile: BaseProfile, private val showReadingTime: Boolean, private val loanStates: Map<*, *>, private val onBookClick: AccountSetupCallbacks, private val onBookLongClick: AccountSetupCallbacks, private val caseIndex: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Takes the same values in a different order and always selects case 1, the library card
     * layout.
     */
    constructor(books: List<PreviewBook>, profile: BaseProfile, onBookClick: AccountSetupCallbacks, onBookLongClick: AccountSetupCallbacks, loanStates: Map<*, *>, showReadingTime: Boolean) : this(books, profile, showReadingTime, loanStates, onBookClick, onBookLongClick, 1)

    /**
     * The index must be a valid position in books, since books.get throws otherwise.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (this.caseIndex) {
            0 -> {
                var flags = changed
                // When the caller left the scope bits clear, the composer is asked: 4 marks a
                // changed scope, 2 an unchanged one; the index gets 32 or 16 the same way below.
                if ((changed and 0xe) == 0) {
                    flags = (if (composer.changed(itemScope)) 4 else 2) or changed
                }
                // Example: with changed = 128 and nothing new, flags become 128 or 2 or 16 = 146,
                // which masks to 146 and skips. A new index gives 162, which masks to 130, so the
                // row is drawn. With changed = 0 the masked value is 18, so the row is always
                // drawn.
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                // Skips the item when neither the scope nor the index changed.
                if ((flags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val book = this.books.get(index)
                    composer.startReplaceableGroup(344005237)
                    PreviewBookItems.previewBookItem(book, this.profile, this.showReadingTime, this.loanStates, this.onBookClick, this.onBookLongClick, composer, 4168)
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                var flags = changed
                if ((changed and 0xe) == 0) {
                    flags = (if (composer.changed(itemScope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if ((flags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val book = this.books.get(index)
                    composer.startReplaceableGroup(342385704)
                    val materialId = book.materialId
                    val title = book.title
                    val type = book.type
                    val wordCount = book.wordCount
                    val durationSeconds = book.durationSeconds
                    // The reading velocity comes from the profile, not the book, so every card in
                    // the list shares it.
                    val readingVelocity = this.profile.readingVelocity
                    val materialId1 = book.materialId
                    // A book counts as unavailable only when loanStates holds a non-null entry for
                    // its materialId that is not the Loanable constant, compared by reference. A
                    // book missing from the map is shown as available.
                    val isUnavailable = this.loanStates[materialId1] != null && this.loanStates[book.materialId] !== LoanResponseType.Loanable
                    // The lix value reaches the card only when reading time is shown; otherwise
                    // null is passed.
                    val lix: Long? = if (this.showReadingTime) book.lix else null
                    // Apart from the book's own fields, the two callbacks, the unavailable flag
                    // and lix, every argument here is a fixed literal.
                    BookScreens.showLibraryBookCard(null, materialId, title, type, 0f, wordCount, durationSeconds, readingVelocity, this.onBookClick, this.onBookLongClick, null, null, false, false, null, 0f, null, null, false, false, null, isUnavailable, null, null, null, null, false, null, lix, null, false, null, false, false, composer, 0, 805306368, 6, 0, 1875377169, 7)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                var flags = changed
                if ((changed and 0xe) == 0) {
                    flags = (if (composer.changed(itemScope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if ((flags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val book = this.books.get(index)
                    // Draws the same preview item as case 0; only the group key passed to
                    // startReplaceableGroup differs.
                    composer.startReplaceableGroup(343412331)
                    PreviewBookItems.previewBookItem(book, this.profile, this.showReadingTime, this.loanStates, this.onBookClick, this.onBookLongClick, composer, 4168)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
