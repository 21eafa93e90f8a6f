/*
 * Builds a devices entry as a three-argument composable function object whose layout is fixed by
 * mode when it is constructed. invoke casts its second and third arguments to a Composer and a
 * changed-flags number and skips when they allow it. Otherwise it emits a bordered card with an
 * icon, a title and a summary with bolded counts; or a column with one formatted line; or a call
 * into AccountSetupFlow.DevicesSection. Each box, row and column is built in the same order:
 * groups, measure policy, key hash, locals, node, materialized modifier, then
 * GraphStateUpdater.closeGroups.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import app.player.ui.GraphStateUpdater
import app.ordering.ThemeColors
import groups.Graph
import jsonparse.AccountSetupFlow
import jsonparse.DevicesSection
import app.resources.ResourceMetadataParser
import app.support.GroupListUtils
import app.theme.AppColors
import app.theme.Dimens
import app.ui.modifiers.BorderModifiers
import com.dorbelia.core.models.DevicesData
import kotlin.jvm.internal.Lambda
import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.a
import T0.b
import T0.g
import n0.a
import n0.b
import p1.b
import y0.f
import y0.g
import com.dorbelia.library.R

/**
 * Mode 0 draws the card with a styled summary, mode 1 a plain heading column, and any other mode
 * delegates to DevicesSection. devices holds DevicesData for modes 0 and 1 and the (Int, Graph) -> Unit
 * callback otherwise.
 */
class DevicesListItem private constructor(
    val mode: Int,
    val deviceCount: Int,
    val devices: Any?
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * This constructor fixes mode 2, so devices is then always that callback.
     */
    constructor(deviceCount: Int, state: (Int, Graph) -> Unit) : this(2, deviceCount, state)

    /**
     * Reorders its arguments into the primary constructor, so data becomes devices. Any mode other
     * than 0 or 1 sends invoke to the else branch, which casts devices to the callback type
     * instead.
     */
    constructor(data: DevicesData?, deviceCount: Int, mode: Int) : this(mode, deviceCount, data)

    /**
     * scope is never read in any branch. composerValue must be a Composer and changedValue a
     * Number, or the casts throw ClassCastException before anything is emitted.
     */
    override fun invoke(scope: Any?, composerValue: Any?, changedValue: Any?) {
        when (mode) {
            0 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                // When the changed bits masked with 0x51 equal 16 and composer.skipping is true, only
                // composer.skipToGroupEnd() runs and nothing is emitted.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every modifier in this branch starts from the empty Modifier, so padding,
                    // background and border come only from the calls below.
                    val modifier = Modifier
                    val spacing = Dimens.spacing
                    val boxModifier = androidx.compose.foundation.layout.c.f(
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, spacing.medium, 0.0f, 0.0f, 13),
                        1.0f
                    )
                    val background = ThemeColors.palette.background
                    val shape = RectangleShape
                    // The background is added with the rectangle shape first, and then a border of
                    // width 1 in AppColors.border is wrapped around it using that same shape.
                    val cardModifier = BorderModifiers.border(
                        androidx.compose.foundation.a_2.c(boxModifier, background, shape),
                        1,
                        AppColors.border,
                        shape
                    )
                    // This branch opens several groups, but only the summary group is ended
                    // directly, at 214. The rest are left to the three
                    // GraphStateUpdater.closeGroups calls at the end, one after each nested
                    // layout.
                    composer.startReplaceableGroup(733328855)
                    // The box measure policy uses TopStart alignment. It is read inside the outer
                    // group and before the node starts, as are the row and column policies below.
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the composition locals are captured at this position,
                    // before the node starts. They are pushed into that node just below.
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    // The materializer is created here but is only invoked at 111, after the node
                    // exists and has its policy, locals and key.
                    val boxContent = materializerOf(cardModifier)
                    // During insertion a new node is created with nodeFactory. On recomposition
                    // the existing node at this slot is reused instead.
                    composer.startReusableNode()
                    // composer.inserting chooses between creating a node with nodeFactory and calling j0
                    // instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set applies the setter while inserting or when the value differs
                    // from the one stored last time. Unchanged policies and locals therefore cost
                    // nothing on recomposition.
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    // The key setter runs only when composer.inserting is true or the stored key differs
                    // from the one read above.
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        // Storing the key before applying it lets the comparison above detect the
                        // next change, so the setter does not run again on every recomposition.
                        composer.updateRememberedValue(boxKey)
                        composer.apply(boxKey, setKey)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing.medium, 1)
                    composer.startReplaceableGroup(693286680)
                    // The row uses Start arrangement and Top alignment, which places the icon and
                    // the text column side by side.
                    val rowPolicy = n0.a0_2.a(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = materializerOf(rowModifier)
                    // The row node follows the same sequence as the box: start the node, create or
                    // reuse it, push policy, locals and key, then materialize its modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        composer.updateRememberedValue(rowKey)
                        composer.apply(rowKey, setKey)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val iconModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier, spacing.medium, 0.0f, spacing.small, 0.0f, 10
                    )
                    // The icon comes from the img_devices drawable and has a null content
                    // description. Its tint is read from the same composition local that colours
                    // the title and the summary.
                    val painter = AccountSetupFlow.loadPainter(R.drawable.img_devices, composer)
                    val colorScheme = y0.g0_2.a
                    app.animation2.V0_2.a(painter, null, iconModifier, composer.consume(colorScheme).f(), composer, 440, 0)
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier, 0.0f, 0.0f, spacing.medium, spacing.small, 3
                    )
                    composer.startReplaceableGroup(-483455358)
                    // The column stacks the title above the summary, using Top arrangement and
                    // Start alignment.
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKey)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val titleModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier, 0.0f, 0.0f, 0.0f, spacing.small, 7
                    )
                    val title = ResourceMetadataParser.stringResource(R.string.devices_title, composer)
                    // The title is 16 sp. The SemiBold weight chosen here is also reused later to
                    // highlight the counts in the summary.
                    val fontSize = GroupListUtils.toSp(16)
                    val weight = FontWeight.SemiBold
                    t3_2.b(
                        title, titleModifier, composer.consume(colorScheme).g(), fontSize, null, weight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                    val textColor = composer.consume(colorScheme).g()
                    // Mode 0 requires non-null DevicesData, or this cast throws. Example: with 3
                    // devices in the list and deviceCount 5, args is ["3", "5"].
                    val args = arrayOf((devices as DevicesData).devices.size.toString(), deviceCount.toString())
                    // This group wraps only the annotated-string building and is ended at 214,
                    // before the text is drawn.
                    composer.startReplaceableGroup(2141985641)
                    // The summary is formatted through the context's getString, and the
                    // placeholders in devices_summary receive args in order.
                    val summary = composer.consume(LocalContext)
                        .getString(R.string.devices_summary, *args)
                    // occurrences counts how many times each argument value has been handled so
                    // far. The loop uses that count to pick which match in the summary to bold.
                    val occurrences = LinkedHashMap<String, Int>()
                    val builder = AnnotatedString.Builder()
                    builder.append(summary)
                    // The base colour span covers the whole summary. The bold spans added below
                    // lie on top of it.
                    builder.addStyle(
                        p1.s_2(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                        0,
                        summary.length
                    )
                    // Each argument is styled at its own occurrence, so equal values are not styled twice
                    for (arg in args) {
                        // Example: args ["2", "2"] gives the first "2" occurrence 1 and the second
                        // "2" occurrence 2, so the second one bolds the second "2" found in the
                        // summary.
                        val occurrence = (occurrences[arg] ?: 0) + 1
                        occurrences[arg] = occurrence
                        var from = 0
                        var found = 0
                        var start: Int
                        // Each search resumes after the end of the previous match, so matches
                        // never overlap. Example: in "Using 3 of 5 devices", the arg "3" is found
                        // at index 6, which is occurrence 1, so the loop stops there.
                        while (true) {
                            start = summary.indexOf(arg, from)
                            if (start == -1) {
                                start = -1
                                break
                            }
                            if (++found == occurrence) {
                                break
                            }
                            from = start + arg.length
                        }
                        // An argument that does not appear, or appears fewer times than its
                        // occurrence, leaves start at -1 and adds no bold span.
                        if (start >= 0) {
                            // The span is end-exclusive. For "3" found at index 6, the bold covers
                            // the range from 6 to 7.
                            val end = arg.length + start
                            builder.addStyle(
                                p1.s_2(0L, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531),
                                start,
                                end
                            )
                        }
                    }
                    val annotated = builder.toAnnotatedString()
                    composer.endReplaceableGroup()
                    t3_2.c(
                        annotated, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
                        composer, 0, 0, 262142
                    )
                    // There are three closing calls, one each for the column, the row and the box,
                    // innermost first.
                    GraphStateUpdater.closeGroups(composer, false, true, false, false)
                    GraphStateUpdater.closeGroups(composer, false, true, false, false)
                    GraphStateUpdater.closeGroups(composer, false, true, false, false)
                }
            }
            1 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Mode 1 emits a single column with no modifiers, built in the same node order
                    // as mode 0.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setKey)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val textModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier, 0.0f, 0.0f, 0.0f, Dimens.spacing.medium, 7
                    )
                    // Unlike mode 0, this branch accepts null. A null data object or a null
                    // devices list counts as 0, so the text reads "0" with deviceCount.
                    val data = devices as DevicesData?
                    val size = data?.devices?.size ?: 0
                    val text = ResourceMetadataParser.formattedStringResource(
                        R.string.devices_in_use,
                        arrayOf<Any>(size.toString(), deviceCount.toString()),
                        composer
                    )
                    // This line is 20 sp with the default weight, and no part of it is
                    // highlighted.
                    val fontSize = GroupListUtils.toSp(20)
                    t3_2.b(
                        text, textModifier, composer.consume(y0.g0_2.a).g(), fontSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056
                    )
                    // A single closing call here, matching the one column opened in this branch.
                    GraphStateUpdater.closeGroups(composer, false, true, false, false)
                }
            }
            else -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // devices is cast without a check. When the object comes from the two-argument
                    // constructor, it is the state callback passed there, and deviceCount is
                    // forwarded unchanged.
                    AccountSetupFlow.DevicesSection(deviceCount, devices as (Int, Graph) -> Unit, composer, 0, 0)
                }
            }
        }
    }
}
