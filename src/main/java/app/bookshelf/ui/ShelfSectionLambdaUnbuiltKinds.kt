/*
 * Adds items to a lazy list and chooses between two layouts by kind. Kind 1 records a screen view
 * and then adds a fixed column of seven items: five numbered profile sections, a filter item and
 * an actions item. Kind 2 adds an optional shared header and a titled header, followed by one item
 * per entry with a key and content type for each index. Each item's content is a composable lambda
 * instance built around an object that holds that item's captured values.
 */
package app.bookshelf.ui

import G1.h_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.account.AccountActions
import app.analytics.AnalyticsScreen
import app.analytics.trackScreen
import app.bookshelf.list.ListEntryLambda
import app.bookshelf.model.ShelfFilter
import app.bookshelf.model.ShelfLayout
import app.bookshelf.shared.BookshelfState
import app.bookshelf.shared.ListItemLambda
import app.bookshelf.shared.PreviewRowLambda
import app.profile.BookActionHandler as ShelfItemCallback
import app.listing.ListHeaderLambda
import app.listing.ListingSingletons
import app.listing.ListingViewModel
import app.profile.ProfileOptions
import app.profile.ui.ProfileActionsLambda
import app.profile.ui.ProfileSectionLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PreviewBook
import com.dorbelia.core.models.StandardBookshelf
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * The profile-column (1) and entry-column (2) kinds of ShelfSectionLambda, split off from
 * ShelfSectionLambda.kt, which keeps the bookshelf preview row (kind 0). Nothing constructs these:
 * their screens stand nowhere (ProfileSectionLambda, ListEntryLambda, ListingViewModel...). This
 * file stays out of the build.
 */
class ShelfSectionLambdaUnbuiltKinds : Lambda<Unit>, (LazyListScope) -> Unit {
    /**
     * Set to 1 or 2 by the constructor used; invoke treats any value other than 1 as kind 2.
     */
    val kind: Int
    /**
     * The six slots change meaning by kind. In kind 1, first is the screen, second the options,
     * third the profile, fourth the filter, fifth the account actions and sixth the close
     * callback. In kind 2, first is the entries, second the title, third the style, fourth the
     * state, fifth the view model and sixth the map. Every cast in invoke relies on this mapping.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val flag: Boolean

    constructor(
        screen: AnalyticsScreen,
        flag: Boolean,
        options: ProfileOptions,
        filter: ShelfFilter,
        state: BookshelfState,
        profile: BaseProfile,
        accountActions: AccountActions,
        onClose: () -> Unit,
    ) : super(1) {
        kind = 1
        first = screen
        this.flag = flag
        second = options
        fourth = filter
        third = profile
        fifth = accountActions
        sixth = onClose
    }

    constructor(
        flag: Boolean,
        entries: List<*>,
        title: String,
        map: Map<*, *>,
        style: h_2,
        state: MutableState<Any?>,
        viewModel: ListingViewModel,
    ) : super(1) {
        kind = 2
        this.flag = flag
        first = entries
        second = title
        sixth = map
        third = style
        fourth = state
        fifth = viewModel
    }

    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            1 -> {
                // Tracking runs each time this block builds the list, before any item is added,
                // and not once per shown item.
                trackScreen(first as AnalyticsScreen)
                val flag = this.flag
                val options = second as ProfileOptions
                // Sections 0 to 4 share flag and options and differ only in their index, and each
                // is wrapped with its own fixed integer key argument.
                val section0 = ProfileSectionLambda(flag, options, 0)
                scope.item(content = composableLambdaInstance(1103148926, true, section0))
                val section1 = ProfileSectionLambda(flag, options, 1)
                scope.item(content = composableLambdaInstance(-1467834951, true, section1))
                val section2 = ProfileSectionLambda(flag, options, 2)
                scope.item(content = composableLambdaInstance(413308962, true, section2))
                val section3 = ProfileSectionLambda(flag, options, 3)
                scope.item(content = composableLambdaInstance(-1589002367, true, section3))
                val section4 = ProfileSectionLambda(flag, options, 4)
                scope.item(content = composableLambdaInstance(703653600, true, section4))
                val filter = fourth as ShelfFilter
                val filterItem = ShelfFilterItemLambda(filter, 2)
                scope.item(content = composableLambdaInstance(-1298657729, true, filterItem))
                val accountActions = fifth as AccountActions
                val profile = third as BaseProfile
                @Suppress("UNCHECKED_CAST")
                val onClose = sixth as () -> Unit
                // The actions item is added after the filter item, so the column always ends with
                // it.
                val actionsItem = ProfileActionsLambda(profile, accountActions, onClose, 2)
                scope.item(content = composableLambdaInstance(993998238, true, actionsItem))
            }
            else -> {
                // The shared header singleton comes first, but only when flag is set.
                if (flag) {
                    scope.item(content = ListingSingletons.header)
                }
                val entries = first as List<*>
                val title = second as String
                val header = ListHeaderLambda(0, title, entries)
                scope.item(content = composableLambdaInstance(-1014352459, true, header))
                // For example, flag set and three entries give the shared header, the titled
                // header and three entry items, five in all; an empty list still gets both headers
                // and no entry items.
                val size = entries.size
                // Both ListItemLambda kinds read the same entries list that supplies the count, so
                // the item count and the per-index key and content type stay in step.
                val key = ListItemLambda(26, entries)
                val contentType = ListItemLambda(27, entries)
                val viewModel = fifth as ListingViewModel
                val style = third as h_2
                val map = sixth as Map<*, *>
                val state = fourth as MutableState<Any?>
                val entryContent = ListEntryLambda(entries, map, entries, style, state, viewModel)
                scope.items(size, key, contentType, composableLambdaInstance(-1091073711, true, entryContent))
            }
        }
    }
}
