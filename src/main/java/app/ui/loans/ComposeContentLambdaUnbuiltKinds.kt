/*
 * Recomposes one of twenty branches chosen by kind, passing target as the callee's single
 * argument; the caller restarts the group by invoking this object with a Composer. Most kinds
 * treat flags as stored change flags and forward them with bit 0 set through updateChangedFlags.
 * Kinds 15, 16, 18 and the fallback branch use flags as an item index or as a plain argument
 * instead, and they test the live changed value themselves to decide whether to skip.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.ComposeView
import app.elridex.ElriDexScreens
import app.banners.BannerItem
import elridex.ElriDexFragmentReference
import app.bookshelf.BookshelfScreens
import app.detailmodel.DetailItem
import app.details.DetailScreens
import app.entries.EntryItem
import app.groupitems.GroupItem
import app.groups.GroupScreens
import app.home.HomeNavigation
import app.home.HomeWidgets
import app.library.ui.ProfileScreens
import app.reader.ReaderScreens
import app.shelves.ShelfItem
import app.support.SupportScreens
import app.terms.TermsScreens
import app.ui.util.LocatorScreens
import app.widgets.StateWidgets
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.ThemeBookshelf
import androidx.compose.runtime.MutableState
import o0.a
import r0.a
import settle.a

/**
 * The kinds of ComposeContentLambda that nothing constructs (their composables stand nowhere or are
 * Compose internals); kind 0, the offline notice's restart, is in ComposeContentLambda.kt. Kept out.
 *
 * Shared restart body for several composables. kind picks the callee and target holds its one
 * argument, cast back to the type that kind expects. A mismatched pair throws ClassCastException
 * during composition.
 */
class ComposeContentLambdaUnbuiltKinds(
    private val target: Any?,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed is read only by the branches that check for skipping; the forwarding branches ignore
     * it and build their flags from the stored value.
     */
    override operator fun invoke(composer: Composer, changed: Int) {

        when (kind) {

            // OR-ing 1 into the stored flags sets bit 0, which marks the call as forced. Every
            // forwarding branch below repeats this pattern.
            1 -> LocatorScreens.BookshelfDetails(target as ThemeBookshelf, composer, updateChangedFlags(flags or 1))

            2 -> (target as G1.r_2).a(updateChangedFlags(flags or 1), composer)

            3 -> (target as G1.z_2).a(updateChangedFlags(flags or 1), composer)

            4 -> BookshelfScreens.showBookshelf(target as ShelfItem, composer, updateChangedFlags(flags or 1))

            5 -> ProfileScreens.showProfileCard(target as suspend (String) -> Any?, composer, updateChangedFlags(flags or 1))

            6 -> DetailScreens.Details(target as DetailItem, composer, updateChangedFlags(flags or 1))

            7 -> GroupScreens.GroupContent(target as GroupItem, composer, updateChangedFlags(flags or 1))

            8 -> TermsScreens.TermsContent(target as TermsConfig, composer, updateChangedFlags(flags or 1))

            9 -> HomeWidgets.Banner(target as BannerItem, composer, updateChangedFlags(flags or 1))

            10 -> StateWidgets.StateWidget(target as MutableState<Any?>, composer, updateChangedFlags(flags or 1))

            11 -> (target as ComposeView).a(updateChangedFlags(flags or 1), composer)

            12 -> HomeNavigation.NavigationEntry(
                target as androidx.navigation.compose.l_2, composer, updateChangedFlags(flags or 1)
            )

            13 -> (target as app.ui.actions.L_2).a(updateChangedFlags(flags or 1), composer)

            14 -> ElriDexScreens.ElriDex(target as ElriDexFragmentReference, composer, updateChangedFlags(flags or 1))

            15 -> {

                // The group is skipped only when changed masked with 0xb equals 2 and the composer
                // allows skipping. For example, changed 2 or 6 skips, while changed 3 or 10
                // recomposes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = target as o0.j_2
                    // Resolve the interval holding this item and its index inside it
                    val interval = scope.b.k.l(flags)
                    // Here flags is an absolute item index, and subtracting the found interval's a
                    // gives the position inside that interval. For example, flags 7 with an a of 5
                    // gives local index 2.
                    val localIndex = flags - interval.a
                    (interval.c as o0.c).c.invoke(scope.c, localIndex, composer, 0)
                }
            }

            16 -> {

                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val interval = (target as p0.o_2).b.l.l(flags)
                    // This splits the index the same way as kind 15, but the item content receives
                    // 6 as its changed argument instead of 0.
                    val localIndex = flags - interval.a
                    (interval.c as p0.i_2).d.invoke(LazyGridItemScope.a, localIndex, composer, 6)
                }
            }

            17 -> ReaderScreens.ReaderContent(target as ElriDexFragmentReference, composer, updateChangedFlags(flags or 1))

            18 -> {

                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val interval = (target as r0.p_2).b.m.l(flags)
                    val localIndex = flags - interval.a
                    (interval.c as r0.m_2).b.invoke(r0.u_2.a, localIndex, composer, 0)
                }
            }

            19 -> v0.K_2.g(target as x0.C_2, composer, updateChangedFlags(flags or 1))

            else -> {

                // Every kind outside 1 to 19, including 0, lands here. flags is passed as
                // SupportItem's own second argument rather than as change flags, and both trailing
                // ints are 0.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SupportScreens.SupportItem(target as EntryItem, flags, composer, 0, 0)
                }
            }
        }
    }
}
