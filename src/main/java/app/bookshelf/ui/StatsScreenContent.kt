@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import app.composing.GroupEnds
import app.layout.Arrangements
import app.layout.ColumnPolicies
import com.dorbelia.core.models.BaseProfile
import composables.ContentLambda
import graphics.ColorPalette
import graphics.GraphicsDefaults
import kotlin.jvm.internal.Lambda
import app.layoutnodes.LayoutMaterializer as LayoutModifiers
import ui.Alignments
import modifier.BlankModifier
import navigation.RouteController
import node.NodeCallbacks
import refs.BoundCall
import refs.BoundSuspendCall
import routes.ShelfNavigation
import androidx.compose.runtime.Composer as GroupComposer
import app.runtime.NodeUpdater
import runtime.NodeUpdates
import runtime.StateSlot
import statsdata.ReportState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import A0.currentLocalMap

/**
 * Content of the stats screen: a column that lays out the header and sections.
 */
class StatsScreenContent(
    val header: ContentLambda,
    val primaryItems: List<*>,
    val secondaryItems: List<*>,
    val tertiaryItems: List<*>,
    val firstAction: BoundCall,
    val secondAction: BoundCall,
    val thirdAction: BoundCall,
    val profile: BaseProfile,
    val suspendAction: BoundSuspendCall,
    val valuesByKey: Map<*, *>,
    val firstFlag: Boolean,
    val extraItems: List<*>,
    val secondFlag: Boolean,
    val report: ReportState,
    val stateSlot: StateSlot,
    val navController: RouteController
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The column is skipped only when the change bits (mask 0xb) equal 2 and the composer allows
     * skipping. Otherwise the full column is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GroupComposer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The column fills the available size and is painted with the theme background on a
            // rectangular shape.
            val columnModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.c.d(BlankModifier, 1.0f),
                ColorPalette.background, GraphicsDefaults.rectangleShape
            )
            composer.startReplaceableGroup(-483455358)
            val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val factory = NodeCallbacks.nodeFactory
            val materialized = LayoutModifiers.materializerOf(columnModifier)
            // The column node is created on insert and reused on recomposition. Its policy, local
            // map and key hash are then set on it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, policy, NodeCallbacks.setMeasurePolicy)
            NodeUpdates.set(composer, localMap, NodeCallbacks.setLocalMap)
            val setKeyHash = NodeCallbacks.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            (materialized as ComposableLambda)(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The header is emitted first, so it always sits above the sections inside the same
            // column.
            header.invoke(composer, 0)
            val navController = this.navController
            // The three navigations share one controller and differ only by their numeric
            // argument. Each is passed to a different slot of the sections call, so swapping them
            // changes the target of each section's navigation.
            val firstNavigation = ShelfNavigation(navController, 1)
            val secondNavigation = ShelfNavigation(navController, 2)
            val thirdNavigation = ShelfNavigation(navController, 3)
            StatsSections.content(
                primaryItems, secondaryItems, tertiaryItems, firstAction, secondAction, thirdAction,
                firstNavigation, secondNavigation, profile, suspendAction, valuesByKey, firstFlag, thirdNavigation,
                extraItems, secondFlag, report, stateSlot, composer, 1207960136, 4104
            )
            // Closes the groups and node opened above. The opening and closing calls must stay
            // paired or the composer's group structure breaks.
            GroupEnds.close(composer, false, true, false, false)
        }
        return Unit
    }
}
