@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.NavigationLambda
import viewmode.ShelfViewMode
import standardshelf.StandardShelf.show as ShelfSection
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.StandardBookshelf
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Recomposition entry point; [kind] 0 recomposes a shelf section, anything else the bookshelf screen
 * (kind 1, split into ShelfScreenLambdaUnbuiltKinds.kt). A standard shelf of the library
 * (standardshelf.StandardShelf.show, the written ShelfSection) installs kind 0 as its restart.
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
        modifier: Modifier,
        layout: ShelfViewMode,
        bookshelf: StandardBookshelf,
        onPrimary: AccountSetupCallbacks,
        onSecondary: AccountSetupCallbacks,
        handler: NavigationLambda,
        profile: BaseProfile,
        map: Map<*, *>,
        origin: DispatchingFunction2,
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
        // The Serializable slot holds a DispatchingFunction2 here but an AnalyticsScreen in the other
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
                val origin = tracked as DispatchingFunction2
                val bookshelf = third as StandardBookshelf
                val onPrimary = fourth as AccountSetupCallbacks
                val onSecondary = callback as AccountSetupCallbacks
                val handler = fifth as NavigationLambda
                val profile = sixth as BaseProfile
                val map = seventh as Map<*, *>
                ShelfSection(
                    first as Modifier, second as ShelfViewMode, bookshelf, onPrimary, onSecondary,
                    handler, profile, map, origin, flag, composer, flags
                )
            }
            // Kind 1 (BookshelfScreen) is in ShelfScreenLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("ShelfScreenLambda kind $kind")
        }
    }
}
