package app.bookshelf.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bookshelf.shared.PreviewRowLambda
import app.bookshelf.ui.BookListItemLambda
import app.lists.ListItemLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.IndexedItemLambda
import app.ui.loans.ReadingNowSingletons
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PreviewBook
import com.dorbelia.core.models.StandardBookshelf
import kotlin.jvm.internal.Lambda
import lazylist.LazyItems
import viewmode.ShelfViewMode

/**
 * Fills a lazy list; [kind] selects which list the captured values belong to:
 * 0 = preview row of a bookshelf (the standard shelf's row: StandardShelf, written in the place of
 * ShelfSection, builds it). Kinds 1 (profile column) and 2 (entry column), whose screens stand
 * nowhere, are split off into ShelfSectionLambdaUnbuiltKinds.kt (out of the build).
 */
class ShelfSectionLambda : Lambda<Unit>, (LazyListScope) -> Unit {
    /**
     * The kind value decides how invoke casts the generic slots, so each constructor must fill the
     * slots with the types its branch expects.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val flag: Boolean

    constructor(
        layout: ShelfViewMode,
        bookshelf: StandardBookshelf,
        profile: BaseProfile,
        onPrimary: AccountSetupCallbacks,
        onSecondary: AccountSetupCallbacks,
        map: Map<*, *>,
        flag: Boolean,
    ) : super(1) {
        kind = 0
        first = layout
        second = bookshelf
        third = profile
        fourth = onPrimary
        fifth = onSecondary
        sixth = map
        this.flag = flag
    }

    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // The leading item is added before any layout branch, so it appears even when the
                // shelf has no preview books or the ordinal matches no branch.
                scope.item(content = ReadingNowSingletons.leadingItem)
                val ordinal = (first as ShelfViewMode).ordinal
                val bookshelf = second as StandardBookshelf
                val onSecondary = fifth as AccountSetupCallbacks
                val onPrimary = fourth as AccountSetupCallbacks
                // The branch is chosen by the enum ordinal, so reordering the ShelfViewMode
                // constants changes which layout each shelf gets. An ordinal above 2 adds only the
                // leading item.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Shelves with fewer than ten preview books get one lazy item per
                            // book; ten or more are grouped into rows, so the lazy item count
                            // drops. For example, 23 books become 5 rows (5, 5, 5, 5, 3).
                            if (bookshelf.previewMaterial.size < 10) {
                                val previewMaterial: List<PreviewBook> = bookshelf.previewMaterial
                                val size = previewMaterial.size
                                val contentType = ListItemLambda(3, previewMaterial)
                                val map = sixth as Map<*, *>
                                val profile = third as BaseProfile
                                val itemContent = BookListItemLambda(previewMaterial, profile, flag, map, onPrimary, onSecondary, 0)
                                // No key function is passed, so items are keyed by position.
                                // Reordering previewMaterial moves the remembered state of each
                                // item along with its index.
                                scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, itemContent)))
                            } else {
                                val previewMaterial: List<PreviewBook> = bookshelf.previewMaterial
                                // Larger shelves are shown as rows of five books
                                val rows = previewMaterial.chunked(5)
                                val size = rows.size
                                val contentType = IndexedItemLambda(1, rows)
                                val map = sixth as Map<*, *>
                                val profile = third as BaseProfile
                                val rowContent = PreviewRowLambda(rows, profile, flag, map, onPrimary, onSecondary)
                                // The item count here is the number of rows, not books. The
                                // content type is derived from the chunked rows, not from the flat
                                // list.
                                scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, rowContent)))
                            }
                        }
                    } else {
                        val previewMaterial: List<PreviewBook> = bookshelf.previewMaterial
                        val size = previewMaterial.size
                        val contentType = ListItemLambda(5, previewMaterial)
                        val map = sixth as Map<*, *>
                        val profile = third as BaseProfile
                        val itemContent = BookListItemLambda(previewMaterial, profile, flag, map, onPrimary, onSecondary, 2)
                        scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, itemContent)))
                    }
                } else {
                    val previewMaterial: List<PreviewBook> = bookshelf.previewMaterial
                    val size = previewMaterial.size
                    val contentType = ListItemLambda(4, previewMaterial)
                    val profile = third as BaseProfile
                    val map = sixth as Map<*, *>
                    // This layout uses a different BookListItemLambda constructor, with the
                    // arguments in another order and no trailing kind number.
                    val itemContent = BookListItemLambda(previewMaterial, profile, onPrimary, onSecondary, map, flag)
                    scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, itemContent)))
                }
            }
        }
    }
}
