/*
 * Renders one of eight Compose bodies chosen by kind, with first and second holding captured data
 * whose type depends on that kind. Five branches (0, 2, 3, 4 and else) are lazy-list item bodies
 * that fetch a row from first at the given index. Branches 1 and 6 are navigation destination
 * bodies, and branch 5 is animated content keyed by a Boolean. The item branches all follow the
 * same order: fold the incoming change bits into dirty, skip the group when nothing relevant
 * changed, and otherwise open a replaceable group, emit the row and close the group. Remembered
 * click handlers are rebuilt only when their inputs change or their slot is still empty.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import actions.OrganizationPick
import actions.ZeroArgCall
import androidx.compose.animation.AnimatedContentScope as AnimatedScope
import androidx.compose.foundation.lazy.LazyItemScope
import app.composing.GroupEnds
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import auth.AccountService
import calls.OneArgReference
import choice.IndexChoice
import clicks.EntryClick
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StatIntervalOption
import components.Dividers
import composables.ContentLambdas
import data.UserQueries
import flow.StateCollectors
import font.Weights
import graphics.ColorPalette
import graphics.GraphicsDefaults
import input.StateSetter
import kotlin.jvm.internal.Lambda
import app.layoutnodes.LayoutMaterializer as LayoutModifiers
import material.FieldDefaults
import material.InputFields
import material.Separators
import material.ShapeLocals
import material.ShapeSet
import material.TextViews
import material.TypeLocals
import material.TypeScale
import memberscreens.MemberScreens
import ui.Alignments
import modifier.BlankModifier
import androidx.navigation.NavBackStackEntry as BackStackEntry
import navigation.RouteController
import node.NodeCallbacks
import picks.OptionPick
import refs.BoundSuspendCall
import resources.ResourceText
import routes.ShelfNavigation
import runtime.ComposerConstants
import androidx.compose.runtime.Composer as GroupComposer
import runtime.ItemContent
import runtime.MutableValueHolder
import app.runtime.NodeUpdater
import runtime.NodeUpdates
import data.transform.ValueHolder
import screens.ScreenParts
import selection.SelectableRows
import shelves.ShelfRows
import spacing.Spacers
import stats.IntervalOptions
import text.SpanFormat
import text.StyledTextBuilder
import app.theme.AppColors
import units.Sizes
import viewmodels.MemberViewModel
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

/**
 * Lambda body that renders one of several list rows or screens, chosen by [kind].
 */
class DocumentRangeNavigator(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Every argument is untyped: p1 is the scope, p2 is the item index, back-stack entry or
     * visibility flag, p3 is the Composer, and p4 is the change bitmask, which kinds 1, 5 and 6
     * ignore. A cast that does not match the kind throws ClassCastException, and every path
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Sentinel the composer returns for a slot that was never written, compared by identity so
        // that a remembered handler is built on first composition.
        val empty = ComposerConstants.emptySlot
        // Root of every modifier chain built below.
        val base = BlankModifier
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                // Bits 0xe hold the three-bit change state of scope. When the caller left them 0,
                // meaning unknown, the composer is asked, and 4 (changed) or 2 (unchanged) is
                // recorded.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Bits 0x70 do the same for index, using 32 or 16. The masked value equals 146
                // only when scope and index are both unchanged, bit 128 arrived set and bits 6 and
                // 9 are clear. For example, changed = 128 with both unchanged gives 128|2|16 =
                // 146, so the item skips if the composer allows it. With changed = 0 the masked
                // value is at most 18, so the body always runs.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if index is past the end of first, and the element must be a
                    // GenreShelf.
                    val shelf = (first as List<*>)[index] as GenreShelf
                    // This group must be closed by the endReplaceableGroup two lines down, or the
                    // slot table becomes unbalanced.
                    composer.startReplaceableGroup(-1374789335)
                    ShelfRows.genreShelf(shelf, second as ShelfNavigation, composer, 8)
                    composer.endReplaceableGroup()
                }
            }
            // Destination body in which the scope and back-stack entry are only type-checked. The
            // screen receives a back action bound to first's popBackStack and a suspend sign-in
            // bound to second's signInWithCustomToken.
            1 -> {
                p1 as AnimatedScope
                p2 as BackStackEntry
                val composer = p3 as GroupComposer
                ScreenParts.tokenLoginScreen(
                    ZeroArgCall(0, first as RouteController, RouteController::class.java, "popBackStack", "popBackStack()Z", 8, 0),
                    BoundSuspendCall(
                        2, second as AccountService, AccountService::class.java, "signInWithCustomToken",
                        "signInWithCustomToken(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0, 20
                    ), composer, 64
                )
            }
            // Quota row with a title section and an optional divider, using the same change-bit
            // skip rule as kind 0.
            2 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // The inverted test still gives 32 when index changed and 16 when it did not, so
                // the skip condition matches kind 0's.
                if (((if ((changed and 0x70) == 0) dirty or (if (!composer.changed(index)) 16 else 32) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row data is a LoanQuotas taken from first at index.
                    val quotas = (first as List<*>)[index] as LoanQuotas
                    composer.startReplaceableGroup(-191315115)
                    val rowModifier = androidx.compose.foundation.layout.c.f(base, 1.0f)
                    // This one inset is passed to both the section padding and the divider
                    // padding, so both use 24.
                    val horizontal = 24f
                    // The section title is the quota's orgName, and its body is a content lambda
                    // built around the same quotas item.
                    ScreenParts.titledSection(
                        androidx.compose.foundation.layout.a_2.m(rowModifier, horizontal, 12f), false, null, quotas.orgName,
                        null, ContentLambdas.create(composer, 1686335670, ItemContent(quotas, 16)), composer, 196662, 20
                    )
                    // An inner group wraps the conditional divider so the slot layout stays
                    // consistent whether or not the divider is emitted.
                    composer.startReplaceableGroup(1517961635)
                    // Separator after every entry except the last one
                    if ((second as List<*>).lastOrNull() != quotas) {
                        Dividers.horizontal(androidx.compose.foundation.layout.a_2.n(base, horizontal, 0.0f, 2), 0L, composer, 6, 2)
                    }
                    // Groups close in reverse order of opening: first the divider group, then the
                    // item group.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Organization option row, with the current selection held in second as an id string.
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val organization = (first as List<*>)[index] as Organization
                    composer.startReplaceableGroup(-1472679360)
                    val name = organization.name
                    val rowModifier = androidx.compose.foundation.layout.c.f(base, 1.0f)
                    val selectedId = second as MutableValueHolder
                    // The row is selected when the stored id equals this organization's id. A null
                    // stored value matches no non-null id.
                    val isSelected = (selectedId.value as String?) == organization.id
                    // The click handler is built from the organization and the selection holder on
                    // every run of this body, not remembered.
                    SelectableRows.optionRow(
                        OrganizationPick(organization, selectedId), rowModifier, name, isSelected, null, false, false,
                        composer, 48, 112
                    )
                    composer.endReplaceableGroup()
                }
            }
            // Numbered class row. The scope bits are not tracked here, so only the index bits
            // (0x70) are folded into dirty.
            4 -> {
                p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                var dirty = (p4 as Number).toInt()
                if ((dirty and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Mask 0x2d1 leaves out the scope bits, and 144 = 128|16. For example, changed =
                // 128 with an unchanged index skips, while changed = 0 never does.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c.f(base, 1.0f), 0.0f, 10f, 1
                        ), 25f, 0.0f, 2
                    )
                    // This opens the row layout: a measure policy with start arrangement and top
                    // alignment, then the node setup that follows.
                    composer.startReplaceableGroup(693286680)
                    val policy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = NodeCallbacks.nodeFactory
                    val materialized = LayoutModifiers.materializerOf(rowModifier)
                    // Creates the layout node on first insertion and reuses the existing one
                    // afterwards. The policy, locals and key-hash updates below must come after
                    // this call.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, policy, NodeCallbacks.setMeasurePolicy)
                    NodeUpdates.set(composer, localMap, NodeCallbacks.setLocalMap)
                    val setKeyHash = NodeCallbacks.setKeyHash
                    // The key hash is written to the node only when inserting or when it differs
                    // from the remembered one, so unchanged recompositions skip that update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materialized as ComposableLambda)(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(1908569979)
                    // first is the selection callback captured by the remembered click handler.
                    val onSelect = first as Function1<*, *>
                    // The handler is rebuilt when the callback changed or when the index bits
                    // record a change (32).
                    val shouldUpdate = composer.changed(onSelect) or ((dirty and 0x70) == 32)
                    var remembered = composer.rememberedValue()
                    val selected = second as MutableValueHolder
                    // Building the handler when the slot is empty makes sure the first composition
                    // stores one.
                    if (shouldUpdate || remembered === empty) {
                        remembered = IndexChoice(index, selected, onSelect)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    // The label is the index, a dot, then a resource string. For example, index 3
                    // gives "3. " followed by that string.
                    val label = "$index. " + ResourceText.string(R.string.school_class_suffix, composer)
                    // The selection holder stores an Int?, and the row is selected only when that
                    // value is non-null and equals index.
                    val value = selected.value as Int?
                    SelectableRows.optionRow(
                        onClick, null, label, value != null && value == index, null, false, false, composer, 0,
                        114
                    )
                    // Closes the groups and the layout node opened for this row.
                    GroupEnds.close(composer, false, true, false, false)
                    // Draws a separator line under every row.
                    Separators.line(0.0f, 0.0f, 48, 13, AppColors.separator, composer, null)
                }
            }
            // Emits nothing when visible is false. When it is true, emits a column containing a
            // text field bound to first and a line showing the count held in second.
            5 -> {
                p1 as AnimatedScope
                val visible = p2 as Boolean
                val composer = p3 as GroupComposer
                if (visible) {
                    val count = second as ValueHolder
                    composer.startReplaceableGroup(-483455358)
                    val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = NodeCallbacks.nodeFactory
                    val materialized = LayoutModifiers.materializerOf(base)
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
                    // The text field's value is read from and written to this holder.
                    val query = first as MutableValueHolder
                    val text = query.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c.f(
                        androidx.compose.foundation.layout.c.h(base, 216f), 1.0f
                    )
                    val background = ColorPalette.background
                    val accent = AppColors.accent
                    // The border colours and the colour passed before them are built from the same
                    // constant.
                    val borderColor = GraphicsDefaults.color(4280296527L)
                    val focusedBorderColor = GraphicsDefaults.color(4280296527L)
                    val colors = FieldDefaults.colors(
                        accent, 0L, background, GraphicsDefaults.color(4280296527L), borderColor, focusedBorderColor,
                        0L, 0L, 0L, 0L, 0L, 0L, composer, 2097042
                    )
                    // The field shape is the compact shape taken from the current shape set.
                    val shape = (composer.consume(ShapeLocals.localShapes) as ShapeSet).compact
                    composer.startReplaceableGroup(1716545583)
                    // The setter is remembered without keys, so it is created only on first
                    // composition.
                    var setter = composer.rememberedValue()
                    if (setter === empty) {
                        setter = StateSetter(2, query)
                        composer.updateRememberedValue(setter)
                    }
                    val onValueChange = setter as Function1<*, *>
                    composer.endReplaceableGroup()
                    InputFields.outlinedField(
                        text, onValueChange, fieldModifier, false, false, null, null, null, null, null, false, null, null,
                        null, false, 0, 0, null, shape, colors, composer, 432, 0, 262136
                    )
                    Spacers.space(composer, androidx.compose.foundation.layout.c.h(base, 14f))
                    composer.startReplaceableGroup(1716593868)
                    // The text is built as a plain prefix string followed by a bold count.
                    val builder = StyledTextBuilder()
                    builder.append(ResourceText.string(R.string.open_book_prefix, composer))
                    val styleIndex = builder.pushStyle(
                        SpanFormat(
                            0L, 0L, Weights.bold, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65531
                        )
                    )
                    // The try/finally pops the pushed style even if the cast or append throws,
                    // keeping push and pop balanced.
                    try {
                        // count.value must be a Number. For example, 5 becomes " 5" in bold after
                        // the prefix.
                        builder.append(" " + (count.value as Number).toInt())
                    } finally {
                        builder.pop(styleIndex)
                    }
                    val styled = builder.toStyledText()
                    composer.endReplaceableGroup()
                    val bodyStyle = (composer.consume(TypeLocals.localTypeScale) as TypeScale).bodyStyle
                    TextViews.text(
                        styled, null, 0L, Sizes.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, bodyStyle, composer, 3072, 0, 131062
                    )
                    GroupEnds.close(composer, false, true, false, false)
                }
            }
            // Member detail destination: reads the uid argument, collects two flows and passes the
            // results to the member screen.
            6 -> {
                p1 as AnimatedScope
                val entry = p2 as BackStackEntry
                val composer = p3 as GroupComposer
                val bundle = entry.arguments
                var uid: String?
                if (bundle != null) {
                    uid = bundle.getString("uid")
                } else {
                    uid = null
                }
                // A missing argument bundle or key falls back to an empty uid, which is still
                // passed to both queries.
                if (uid == null) {
                    uid = ""
                }
                val viewModel = first as MemberViewModel
                val entries = viewModel.entriesFor(uid)
                val initial = emptyList<Any?>()
                // Both flows start from an empty list, so the first frame renders with empty
                // entries and user data until values arrive.
                val entriesState = StateCollectors.collect(entries, initial, composer)
                val userState = StateCollectors.collect(UserQueries.observe(viewModel.source, uid, false), initial, composer)
                val entryList = entriesState.value as List<*>
                val userList = userState.value as List<*>
                // Bound reference to the view model's getCoverUrl, passed to the screen as a cover
                // URL lookup.
                val coverUrl = OneArgReference(
                    1, viewModel, MemberViewModel::class.java, "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 24
                )
                val navController = second as RouteController
                // The entry click handler captures the nav controller together with the resolved
                // uid.
                MemberScreens.memberDetail(
                    entryList, userList, EntryClick(22, navController, uid), coverUrl,
                    androidx.navigation.compose.o_2(navController, 12), composer, 72
                )
            }
            else -> {
                // Interval option row: first is an array of options and second holds the selected
                // one.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Throws if index is outside the array, and the element must be a
                    // StatIntervalOption.
                    val option = (first as Array<*>)[index] as StatIntervalOption
                    composer.startReplaceableGroup(-1982002194)
                    composer.startReplaceableGroup(-341028981)
                    val selected: ValueHolder = second as MutableValueHolder
                    // The click handler is rebuilt when either the selection holder or the option
                    // changes.
                    val shouldUpdate = composer.changed(selected) or composer.changed(option)
                    var remembered = composer.rememberedValue()
                    if (shouldUpdate || remembered === empty) {
                        remembered = OptionPick(18, option, selected)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    val label = ResourceText.intervalLabel(option, composer)
                    val intervalOptions = IntervalOptions.all
                    // Selection is decided by identity (===), so only the very same option
                    // instance counts as selected.
                    SelectableRows.optionRow(
                        onClick, null, label, (selected.value as StatIntervalOption?) === option, null, false, false, composer,
                        196608, 82
                    )
                    // A divider follows every option, including the last one.
                    Dividers.horizontal(null, 0L, composer, 0, 3)
                    composer.endReplaceableGroup()
                }
            }
        }
        return Unit
    }
}
