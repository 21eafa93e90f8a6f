/*
 * Supplies the content for each index of a lazy list row, as a Compose function object taking the
 * scope, index, composer and change flags. One of two constructors fixes the kind and the callback
 * types. invoke then casts items[index] and both callbacks to match. Kind 0 draws a
 * MaterialCollection poster sized by flag, and other kinds draw a ViewedBook card through
 * showLibraryBookCard. Each branch skips its body when neither the scope nor the index changed and
 * the composer allows skipping.
 */
package app.bookshelf.ui

import A0.f_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.dorbelia.ui.BookScreens.showLibraryBookCard
import app.ui.loans.AccountSetupCallbacks
import app.ordering.MultiActionLambda
import app.common.CollectionPoster
import app.profile.BookActionHandler
import app.theme.spacing
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.ViewedBook
import kotlin.jvm.internal.Lambda

/**
 * Item content of a lazy list; [kind] 0 shows a collection poster, anything else a viewed book.
 */
class ShelfRowItemLambda : Lambda<Unit>, (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Kind 0 casts the callbacks to AccountSetupCallbacks and the items to MaterialCollection. Any
     * other kind casts them to BookActionHandler and ViewedBook.
     */
    val kind: Int
    /**
     * Must hold elements of the type the kind expects, and invoke reads items[index] with no
     * bounds or type check, so a bad index or element type throws.
     */
    val items: List<*>
    val itemCallback: Any
    /**
     * In kind 0 it picks the large poster size, and in other kinds it decides whether the book's
     * lix is passed on.
     */
    val flag: Boolean
    val clickCallback: Any

    /**
     * Sets kind 1, so the book branch runs; the parameter order differs from the other
     * constructor, which keeps the two overloads apart.
     */
    constructor(items: List<*>, itemCallback: BookActionHandler, flag: Boolean, clickCallback: BookActionHandler) : super(4) {
        kind = 1
        this.items = items
        this.itemCallback = itemCallback
        this.flag = flag
        this.clickCallback = clickCallback
    }

    /**
     * Sets kind 0, so the collection poster branch runs.
     */
    constructor(items: List<*>, flag: Boolean, itemCallback: AccountSetupCallbacks, clickCallback: AccountSetupCallbacks) : super(4) {
        kind = 0
        this.items = items
        this.flag = flag
        this.itemCallback = itemCallback
        this.clickCallback = clickCallback
    }

    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the caller leaves the scope bits (0xe) unset, the composer is asked: 4
                // means the scope changed, 2 means it is the same.
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Index bits (0x70) are filled the same way, 32 for changed and 16 for same; the
                // masked value equals 146 only with scope bits 2 and index bits 16.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val collection = items[index] as MaterialCollection
                    // Opened here and closed after the poster call, so the two calls must stay
                    // paired.
                    composer.startReplaceableGroup(-168894496)
                    val modifier = Modifier.padding(spacing.itemPadding)
                        .clickable(onClick = MultiActionLambda(13, clickCallback as AccountSetupCallbacks, collection) as () -> Unit)
                    val large = flag
                    // For example, flag true gives a 150 poster with 24.sp text, and false gives
                    // 100 with 16.sp.
                    val size = if (large) 150f else 100f
                    val fontSize = if (large) 24.sp else 16.sp
                    // The source composable, called with the composer; mask 96 leaves isLoading
                    // and showTitle at their defaults.
                    val poster: @Composable () -> Unit = {
                        CollectionPoster(
                            modifier, size, collection.title, collection.posterImage, itemCallback as AccountSetupCallbacks,
                            fontSize = fontSize,
                        )
                    }
                    (poster as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Same skip test as the poster branch, on this branch's own dirty value.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val book = items[index] as ViewedBook
                    composer.startReplaceableGroup(-780443665)
                    val isbn = book.isbn
                    val bookType: BookType = book.bookType
                    val wordCount: Long? = book.wordCount
                    val durationSeconds: Double? = book.durationSeconds
                    // The click lambda captures the click callback and this book, so each row
                    // reports its own book.
                    val onClick = f_2(27, clickCallback as BookActionHandler, book)
                    val lix: Long? = if (flag) book.lix else null
                    showLibraryBookCard(
                        null, isbn, "", bookType, 0.0f, wordCount, durationSeconds, 200L, itemCallback as BookActionHandler, onClick, null,
                        null, false, false, null, 0.0f, null, null, false, false, null, false, null, null, null,
                        null, false, null, lix, null, false, null, false, false, composer, 12583296, 0, 0, 0,
                        1879047185, 7
                    )
                    // Closes the group started before the card call.
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
