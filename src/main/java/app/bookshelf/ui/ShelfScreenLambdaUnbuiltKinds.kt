/*
 * Wraps a call to BookshelfScreen as a two-argument composable function, so that it can be invoked
 * again later with a composer. The constructor captures the screen's ten arguments plus the
 * changed flags in fields typed as Any, and invoke casts each one back before making the call.
 * Field names do not follow the arguments: first holds the state, second to fourth the three rows,
 * fifth to seventh the user, the B0_2 value and the account actions, and tracked holds the
 * analytics screen.
 */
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
 * The bookshelf-screen kind (1) of ShelfScreenLambda, which nothing constructs (its BookshelfScreen,
 * BookshelfState, BookshelfRow... stand nowhere): split off from ShelfScreenLambda.kt, which keeps the
 * shelf-section kind (0) a standard shelf of the library installs. This file stays out of the build.
 */
class ShelfScreenLambdaUnbuiltKinds : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Always 1, the only value the constructor sets; invoke does not depend on it.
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
     * The changed flags captured at construction; invoke builds on these rather than on the flags
     * it is called with.
     */
    val changed: Int

    /**
     * super(2) declares an arity of two, matching invoke's composer and flags parameters.
     */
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

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            else -> {
                // Sets the lowest bit on the captured flags before passing them to
                // updateChangedFlags: a captured 4 becomes 5, and a captured 5 stays 5.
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
                // Arguments follow the constructor's parameter order, with the composer and the
                // recomputed flags last.
                BookshelfScreen(
                    state, firstRow, secondRow, thirdRow, screenCallback, flag, user, userState,
                    accountActions, screen, composer, flags
                )
            }
        }
    }
}
