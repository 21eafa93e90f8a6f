/*
 * Draws the stats screen body as a column with the background colour. First it checks the change
 * bits and may skip. Otherwise it sets up the column's layout node, invokes header, and passes
 * every captured list, action, flag and state holder, together with three navigation lambdas over
 * navController, into LibraryScreens.BookshelfSection. The three NavigationLambda instances differ
 * only by their index argument and are created anew each time the body runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import app.composing.GroupEnds
import app.layout.Arrangements
import app.layout.ColumnPolicies
import com.dorbelia.core.models.BaseProfile
import graphics.ColorPalette
import kotlin.jvm.internal.Lambda
import app.layoutnodes.LayoutMaterializer
import ui.Alignments
import node.NodeCallbacks
import androidx.compose.runtime.Composer
import app.runtime.NodeUpdater
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import app.ui.NavigationLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.Book
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

/**
 * Content of the stats screen: a column that lays out the header and sections.
 */
class StatsScreenContent(
    val header: ComposableLambda,
    val primaryItems: List<*>,
    val secondaryItems: List<*>,
    val tertiaryItems: List<*>,
    val firstAction: AccountSetupCallbacks,
    val secondAction: AccountSetupCallbacks,
    val thirdAction: AccountSetupCallbacks,
    val profile: BaseProfile,
    val suspendAction: DispatchingFunction2,
    val valuesByKey: Map<*, *>,
    val firstFlag: Boolean,
    val extraItems: List<*>,
    val secondFlag: Boolean,
    val report: ObservableStateWrapper,
    val stateSlot: A0.o0_2,
    val navController: NavHostController
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Only bits 0, 1 and 3 of the change word are checked. The value 2 (bit 1 alone) skips when
     * the composer is skipping, so changed = 2 skips while 0 or 3 recomposes.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The column's modifier adds the palette background with RectangleShape on top of a
            // base built from Modifier.
            val columnModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.c.d(Modifier, 1.0f),
                ColorPalette.background, RectangleShape
            )
            composer.startReplaceableGroup(-483455358)
            val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = NodeCallbacks.nodeFactory
            val materialized = LayoutMaterializer.materializerOf(columnModifier)
            // Creates the node when inserting and reuses it otherwise. The measure policy and
            // locals must be set after this call.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy, NodeCallbacks.setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, NodeCallbacks.setLocalMap)
            val setKeyHash = NodeCallbacks.setKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            (materialized as ComposableLambda)(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The header is emitted first, so it sits above the bookshelf section in the column.
            header.invoke(composer, 0)
            val firstNavigation = NavigationLambda(navController, 1)
            val secondNavigation = NavigationLambda(navController, 2)
            val thirdNavigation = NavigationLambda(navController, 3)
            // These list casts are unchecked, so an element that is not a Book fails only when the
            // section reads it.
            @Suppress("UNCHECKED_CAST")
            LibraryScreens.BookshelfSection(
                primaryItems as List<Book>, secondaryItems as List<Book>, tertiaryItems as List<Book>, firstAction, secondAction, thirdAction,
                firstNavigation, secondNavigation, profile, suspendAction, valuesByKey, firstFlag, thirdNavigation,
                extraItems as List<Book>, secondFlag, report, stateSlot, composer, 1207960136, 4104
            )
            // Closes the groups and the column node opened above.
            GroupEnds.close(composer, false, true, false, false)
        }
        return Unit
    }
}
