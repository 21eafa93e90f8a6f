/*
 * Emits one lazy-list item by writing Compose UI nodes straight into the Composer. The third
 * argument carries the changed flags; when they mark nothing new and the composer is skipping, the
 * whole body is skipped. Otherwise the current text in nameState picks one of two branches, each
 * wrapped in its own keyed replaceable group. Empty text builds a node holding the group actions
 * for listState, organization, expanded and callbacks. Non-empty text builds a sized node holding
 * a no-results heading, the quoted text and a trailing spacer. Each branch opens groups and a node
 * and must close them in exact reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui2

import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

import androidx.compose.ui.text.font.FontWeight
import app.animation.ComposeSpacers

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height

import com.dorbelia.core.models.Organization
import grouplist.GroupListState
import kotlin.jvm.internal.Lambda
import app.reader.ui.BookClickLambda
import app.theme.AppColors
import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

/**
 * Lazy-list item. With an empty name in [nameState] it shows the group actions;
 * otherwise a column with a heading and the quoted name, whose height depends on
 * [availableHeight] and the number of [groups].
 */
class GroupListItemLambda(
    val availableHeight: Float,
    val groups: List<*>,
    val nameState: MutableState<*>,
    val listState: GroupListState,
    val expanded: Boolean,
    val organization: Organization?,
    val callbacks: BookClickLambda
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only p2 and p3 are read. The scope in p1 is never cast or used.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 = scope, p2 = composer, p3 = changed flags
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Mask 0x51 keeps bits 0, 4 and 6. For changed = 0x12: 0x12 and 0x51 = 0x10, so a skipping
        // composer skips. For changed = 0x11: the masked value is 0x11, so the item is composed.
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // A value in nameState that is not a String throws ClassCastException here, before any
            // group is opened, so the group balance stays intact.
            val name = nameState.value as String
            val isEmpty = name.length == 0
            if (isEmpty) {
                // Each branch starts with a different replaceable-group key. Switching between
                // empty and non-empty text therefore replaces the item's content instead of trying
                // to reuse the other branch's slots.
                composer.startReplaceableGroup(-1752874637)
                composer.startReplaceableGroup(-483455358)
                // The measure policy is built from Arrangement.Top and Alignment.Start, and is
                // stored on the node below.
                val measurePolicy = n0.t_2.a(
                    Arrangement.Top,
                    Alignment.Start,
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                // Despite its name, this holds the composer's compound key hash. The
                // composition-local map is read on the next line.
                val currentCompositionLocalMap = composer.compoundKeyHash
                val ownerHandle = composer.currentCompositionLocalMap
                val emit = ComposeUiNode.Constructor
                val composedModifier = materializerOf(Modifier)
                composer.startReusableNode()
                // A fresh node is created only while inserting; on recomposition the existing node
                // at this position is reused.
                if (composer.inserting) {
                    composer.createNode(emit)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(ownerHandle, ComposeUiNode.SetResolvedCompositionLocals)
                val setupUpdater = ComposeUiNode.SetCompositeKeyHash
                // The key hash is re-applied to the node only on insertion or when it differs from
                // the remembered one. This avoids a write on each recomposition.
                if (composer.inserting || composer.rememberedValue() != currentCompositionLocalMap) {
                    composer.updateRememberedValue(currentCompositionLocalMap)
                    composer.apply(currentCompositionLocalMap, setupUpdater)
                }
                (composedModifier as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // All child content of this branch is this single call. It receives a new
                // AppComponent wrapping organization and callbacks on every composition.
                AppConfigHolder.GroupActions(
                    listState,
                    AppComponent(
                        organization,
                        callbacks
                    ),
                    expanded,
                    composer,
                    0
                )
                // Closes the four groups and the node opened above, innermost first: the content
                // group, the node, then the three outer groups. Dropping or reordering one of
                // these calls leaves the composer's group stack unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1752498173)
                // The height simplifies to availableHeight − 240 − 70 × groups.size. For example,
                // availableHeight 800 with 3 groups gives (560 / 70 − 3) × 70 = 350 dp.
                val rowModifier = Modifier.height((((availableHeight - 240) / 70f - groups.size) * 70f).dp).fillMaxWidth()
                val alignment = Alignment.CenterHorizontally
                // Same key sequence as the empty branch, but the outer key differs and the column
                // is centred horizontally.
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = n0.t_2.a(
                    Arrangement.Top,
                    alignment,
                    composer
                )
                composer.startReplaceableGroup(-1323940314)
                // Holds the compound key hash, not a slot table. The next line reads the
                // composition-local map.
                val slotTable = composer.compoundKeyHash
                val recorder = composer.currentCompositionLocalMap
                val emitRow = ComposeUiNode.Constructor
                val rowContent = materializerOf(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(emitRow)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(recorder, ComposeUiNode.SetResolvedCompositionLocals)
                val rowSetup = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != slotTable) {
                    composer.updateRememberedValue(slotTable)
                    composer.apply(slotTable, rowSetup)
                }
                (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The heading uses size 18, AppColors.primary and FontWeight.f.
                val title = X8.r_2.I(R.string.no_results_for, composer)
                val contentColor = AppColors.primary
                val fontSize = S6.o_2.I(18)
                val fontWeight = FontWeight.f
                t3_2.b(
                    title,
                    null,
                    contentColor,
                    fontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
                ComposeSpacers.spacer(composer, Modifier.height(5f.dp))
                // nameState is read again here and wrapped in literal double quotes, so abc is
                // shown as "abc".
                val quotedName = "\"${nameState.value as String}\""
                val bodyStyle = FontWeight.Medium
                // The body reuses the heading's colour and size; only the weight changes, to
                // Medium.
                val bodyColor = contentColor
                val bodyFontSize = S6.o_2.I(18)
                t3_2.b(
                    quotedName,
                    null,
                    bodyColor,
                    bodyFontSize,
                    null,
                    bodyStyle,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
                ComposeSpacers.spacer(composer, h0.c.A(Modifier, 1.0f))
                // Closing order mirrors the empty branch: content group, node, then the three
                // outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        } else {
            // Skipping keeps the slots from the last composition, so nameState is not read on this
            // path.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
