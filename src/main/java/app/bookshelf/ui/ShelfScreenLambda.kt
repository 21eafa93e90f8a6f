@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import A0.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountActions
import app.analytics.AnalyticsScreen
import app.bookshelf.list.ShelfItemHandler
import app.bookshelf.model.ShelfLayout
import app.bookshelf.rows.BookshelfRow
import app.bookshelf.screen.BookshelfScreen
import app.bookshelf.section.ShelfSection
import app.bookshelf.shared.BookshelfState
import app.profile.BookActionHandler as ShelfItemCallback
import app.bookshelf.shared.ShelfOrigin
import app.bookshelf.shared.ShelfScreenCallback
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.User
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry point; [kind] 0 recomposes a shelf section, anything else the bookshelf screen.
 */
class ShelfScreenLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Kind 0 recomposes ShelfSection, and any other value recomposes BookshelfScreen. Each
     * constructor stores its values in the slots its branch reads.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val callback: Any?
    val flag: Boolean
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val tracked: Serializable
    /**
     * These are the changed flags from the original call, which are replayed on recomposition.
     * They are separate from the changedFlags argument of invoke.
     */
    val changed: Int

    constructor(
        state: BookshelfState,
        firstRow: BookshelfRow,
        secondRow: BookshelfRow,
        thirdRow: BookshelfRow,
        screenCallback: ShelfScreenCallback,
        flag: Boolean,
        user: User,
        userState: B0_2,
        accountActions: AccountActions,
        screen: AnalyticsScreen,
        changed: Int,
    ) : super(2) {
        kind = 1
        first = state
        second = firstRow
        third = secondRow
        fourth = thirdRow
        callback = screenCallback
        this.flag = flag
        fifth = user
        sixth = userState
        seventh = accountActions
        tracked = screen
        this.changed = changed
    }

    constructor(
        modifier: Modifier,
        layout: ShelfLayout,
        bookshelf: StandardBookshelf,
        onPrimary: ShelfItemCallback,
        onSecondary: ShelfItemCallback,
        handler: ShelfItemHandler,
        profile: BaseProfile,
        map: Map<*, *>,
        origin: ShelfOrigin,
        flag: Boolean,
        changed: Int,
    ) : super(2) {
        kind = 0
        first = modifier
        second = layout
        third = bookshelf
        fourth = onPrimary
        callback = onSecondary
        fifth = handler
        sixth = profile
        seventh = map
        // The Serializable slot holds a ShelfOrigin here but an AnalyticsScreen in the other
        // constructor. invoke relies on kind to cast it correctly.
        tracked = origin
        this.flag = flag
        this.changed = changed
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Setting bit 1 forces the restarted call to recompose instead of skipping.
                // updateChangedFlags then adjusts the remaining bits for the restart.
                val flags = updateChangedFlags(changed or 1)
                val origin = tracked as ShelfOrigin
                val bookshelf = third as StandardBookshelf
                val onPrimary = fourth as ShelfItemCallback
                val onSecondary = callback as ShelfItemCallback
                val handler = fifth as ShelfItemHandler
                val profile = sixth as BaseProfile
                val map = seventh as Map<*, *>
                ShelfSection(
                    first as Modifier, second as ShelfLayout, bookshelf, onPrimary, onSecondary,
                    handler, profile, map, origin, flag, composer, flags
                )
            }
            else -> {
                // This uses the same forced-recompose flag handling as the section branch.
                val flags = updateChangedFlags(changed or 1)
                val accountActions = seventh as AccountActions
                val screen = tracked as AnalyticsScreen
                val state = first as BookshelfState
                val firstRow = second as BookshelfRow
                val secondRow = third as BookshelfRow
                val thirdRow = fourth as BookshelfRow
                val screenCallback = callback as ShelfScreenCallback
                val user = fifth as User
                val userState = sixth as B0_2
                BookshelfScreen(
                    state, firstRow, secondRow, thirdRow, screenCallback, flag, user, userState,
                    accountActions, screen, composer, flags
                )
            }
        }
    }
}
