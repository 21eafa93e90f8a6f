/*
 * Holds up to four captured values and a kind number, and on each invoke(p1, p2) runs one of ten
 * bodies chosen by kind. Nine of them draw Compose content by driving the Composer directly, and
 * kind 8 launches a checkout coroutine instead. Every field is typed Any? and cast inside its
 * branch, so what each field must hold depends entirely on kind, and a wrong pairing fails with a
 * ClassCastException at invoke rather than at construction. The drawing bodies share one sequence:
 * skip when nothing changed, otherwise open composer groups and layout nodes, emit children, and
 * close them in matching order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package content

import access.AccessInfo
import actions.AnimationSpecLambda
import app.groupstats.GroupStatsLambda
import app.bookshelf.ui.LaunchTasksAction
import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import animation.Converters
import androidx.compose.animation.core.Transition
import animation.Transitions
import app.groupstats.CheckoutSubmitCoroutine
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.help.HelpFragment
import app.ui.components.PopupComponents
import app.ui.components.SimpleHeader
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas
import app.coroutines.CoroutineLauncher
import effects.EntryEffectLambda
import font.FontWeightStyle
import headers.HeaderState
import helplinks.HelpLinkLambda
import java.io.Serializable
import garrario.JoinCodeActions
import app.garrario.GarraRioViewModel
import app.garrario.GarraRioFragmentProvider
import kotlin.jvm.internal.Lambda
import lambdas.EntryContentLambda
import lambdas.MultiActionLambda
import app.ui.loans.NavActionLambda
import app.layout.Arrangements
import layout.Boxes
import app.layout.ColumnPolicies
import layout.RowScopeImpl
import layout.Rows
import layoutgroups.LayoutGroups
import lazylist.ListState
import loading.CheckoutController
import app.groups.GroupOverviewViewModel
import app.groups.LoadingState
import app.animation2.LibraryText
import app.animation2.LibraryTypography
import app.animation2.LibraryTypographyLocal
import material.ScrollBehavior
import app.layoutnodes.LayoutMaterializer
import navhost.NavEntryRenderer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import node.UiNodeCompanion
import organization.OrganizationActions
import organization.OrganizationScreens
import resources.ComposeResources
import app.ordering.ComposeDefaults
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import kotlinx.coroutines.internal.ContextScope
import app.ui.library.LibraryScreens
import text.SpanStyleData
import androidx.emoji2.text.SpannableBuilder
import theme.ThemeColors
import ui.Alignments
import app.modifier.ModifierCompanion
import androidx.compose.ui.Modifier
import web.WebContent
import widgets.BookComposables
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

/**
 * FunctionReferenceAdapter's kinds 1 to 9 and the help page, moved out of it: the join-code result
 * route builds kind 0 only, and nothing in the build constructs these.
 */
class FunctionReferenceAdapterOtherKinds : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch: 1 to 9 have their own bodies, and every other value, 0 included,
     * falls to the else branch that draws the help page column.
     */
    @JvmField
    val kind: Int
    /**
     * first to fourth hold different things per kind. For example, first is a String? title in
     * kind 1, a Transition in kind 5, a UserRole in kind 7, a ContextScope in kind 8, and a
     * ComposableLambda in the else branch.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Serializable?, fourth: MutableState<*>?, kind: Int) : super(2) {
        // Fields are assigned by name, so both constructors fill the same fields even though they
        // take their arguments in different orders.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Casts to function types such as (IBaseBook) -> Unit are unchecked, so a callback of the
     * wrong shape fails only when it is finally called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // For every kind except 8, p1 is the Composer and p2 is the changed-flags integer. Kind 8
        // is a callback, with p1 a EvmeRiaCheckout and p2 a LoadingState.
        when (kind) {
            // Kind 1 draws a simple header whose title is first and whose back and action handlers
            // come from fourth, second and third.
            1 -> {
                val composer = p1 as Composer
                // The body is skipped only when the 0xb bits of the changed flags equal 2 and the
                // composer reports it may skip. For example, p2 = 6 gives 6 and 0xb = 2, so it
                // skips while skipping; p2 = 1 gives 1, so it draws.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Back navigation goes through the NavController in fourth; the second handler
                    // gets the ContextScope in second and the ScrollBehavior in third, so kind 1
                    // needs all four fields set.
                    SimpleHeader.ShowSimpleHeader(
                        null,
                        first as String?,
                        null,
                        false,
                        false,
                        R.drawable.ic_back,
                        R.drawable.ic_simple_header,
                        NavActionLambda(fourth as NavController, 3),
                        LaunchTasksAction(second as ContextScope, third as ScrollBehavior, 0),
                        composer,
                        0,
                        29
                    )
                }
                return Unit
            }
            // Kind 2 draws two buttons: a wide login button and a show-all text button.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifier is built once here and passed only to the wide button; the text
                    // button below gets null.
                    val modifier = androidx.compose.foundation.layout.c.f(ModifierCompanion.instance, 1.0f)
                    val label = ComposeResources.stringResource(R.string.login_to_continue, composer)
                    val items = third as List<*>
                    val scope = fourth as ContextScope
                    val listState = second as ListState
                    // The wide button's click is a new MultiActionLambda over the scope, list
                    // state and items, built on every recomposition of this body.
                    ComposeResources.WideButton(
                        label, modifier, null, 0L, null, false, null, null,
                        MultiActionLambda(scope, listState, items, 24),
                        false, false, null, null, null, false, false, false, null,
                        composer, 48, 0, 261884
                    )
                    // The show-all click is taken ready-made from first, which must already be a
                    // MultiActionLambda.
                    ComposeResources.TextButton(
                        ComposeResources.stringResource(R.string.show_all, composer), null, 0L, null, false, null, null,
                        first as MultiActionLambda,
                        false, false, null, null, false, false, false,
                        composer, 0, 0, 32638
                    )
                }
                return Unit
            }
            // Kind 3 hands its four fields to AnimatedPopup, with third as the popup's content
            // lambda.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = third as ComposableLambda
                    PopupComponents.AnimatedPopup(
                        first as AnimationScope,
                        fourth as MutableState<*>,
                        second as Modifier,
                        content,
                        composer,
                        48
                    )
                }
                return Unit
            }
            // Kind 4 renders one navigation back stack entry (first) using the navigator in
            // second, the destination in third, and the SaveableStateHolder in fourth.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navigator = second as androidx.navigation.compose.l_2
                    val entry = first as NavBackStackEntry
                    // The effect is keyed on entry, so it is disposed and restarted whenever a
                    // different back stack entry is passed.
                    ComposeHelpers.disposableEffect(entry, EntryEffectLambda(9, navigator, entry), composer)
                    val destination = third as androidx.navigation.compose.k
                    // The entry content is wrapped as a tracked composable lambda under a fixed
                    // key, so it is the same key on every call and its state is kept across
                    // recompositions.
                    val content = ComposableLambdas.composableLambda(
                        composer,
                        -497631156,
                        EntryContentLambda(14, destination, entry)
                    )
                    // ProvideEntryOwners receives the wrapped content, not the raw
                    // EntryContentLambda.
                    NavEntryRenderer.ProvideEntryOwners(entry, fourth as SaveableStateHolder, content, composer, 456)
                }
                return Unit
            }
            // Kind 5 animates a float for one target state of the Transition in first, then draws
            // a box whose layer uses that float and whose content is third invoked with the
            // target.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spec = fourth as AnimationSpec
                    // The spec lambda is later asked for a spec with the transition's current
                    // segment, so the chosen spec can depend on which states are being crossed.
                    val specLambda = AnimationSpecLambda(spec, 10)
                    // The two groups opened here and at 316 are closed together at 335 and 336,
                    // after the animation is created; each of the two -438678252 groups is opened
                    // and closed around a single comparison.
                    composer.startReplaceableGroup(-1338768149)
                    val converter = Converters.floatConverter
                    composer.startReplaceableGroup(-142660079)
                    val transition = first as Transition
                    val currentState = transition.currentState()
                    composer.startReplaceableGroup(-438678252)
                    val target = second
                    // The value is 1 when the state equals this branch's target (second) and 0
                    // otherwise. For a transition from A to B with target B, initialValue is 0 and
                    // targetValue is 1, so the float runs from 0 to 1.
                    val initialValue = if (currentState == target) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val targetState = transition.targetState.value
                    composer.startReplaceableGroup(-438678252)
                    val targetValue = if (targetState == target) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    // The animation is tied to the transition, so it follows the transition's
                    // progress rather than running on its own clock.
                    val animation = Transitions.createAnimation(
                        transition,
                        initialValue,
                        targetValue,
                        specLambda.invoke(transition.segment(), composer, 0) as AnimationSpec,
                        converter,
                        composer
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val base = ModifierCompanion.instance
                    composer.startReplaceableGroup(317054099)
                    // The layer block is rebuilt only when the animation object changed or nothing
                    // has been remembered yet (the ComposeDefaults.empty marker); otherwise the
                    // remembered block is reused.
                    val changed = composer.changed(animation)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === ComposeDefaults.empty) {
                        remembered = androidx.compose.ui.platform.o0_2(animation, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val layerBlock = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val modifier = androidx.compose.ui.graphics.a_2.a(base, layerBlock)
                    composer.startReplaceableGroup(733328855)
                    // The groups started from 348 on are not ended in this branch before
                    // LayoutGroups.endNode at 371, so any edit here must keep starts and that call
                    // matched.
                    val measurePolicy = Boxes.measurePolicy(Alignments.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeCompanion.nodeFactory
                    val content = LayoutMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, localMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, which avoids an apply on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (third as ComposableLambda).invoke(target, composer, 0)
                    // This single call follows both the box node and the 2058660585 group; adding
                    // a child after it would place that child outside the box.
                    LayoutGroups.endNode(composer, false, true, false, false)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // BookActions takes the callbacks in the order first, fourth, second, which
                    // differs from field order; swapping fields would wire the wrong action.
                    val book = third as IBaseBook
                    BookComposables.BookActions(
                        first as (IBaseBook) -> Unit,
                        fourth as (IBaseBook) -> Unit,
                        second as (IBaseBook) -> Unit,
                        book,
                        composer,
                        4608
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((first as UserRole).weight <= UserRole.Teacher.weight) {
                    // Each outcome sits in its own replaceable group with a distinct key, so
                    // switching between them replaces the content instead of reusing slots.
                    composer.startReplaceableGroup(-533958841)
                    val actions = second as OrganizationActions
                    OrganizationScreens.OrganizationContent(fourth as Organization, actions, null, composer, 8, 4)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-533826223)
                    OrganizationScreens.NoAccessContent(third as AccessInfo, composer, 0)
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            8 -> {
                // Kind 8 is not composable: it reads the checkout and loading state from its
                // arguments and never touches a Composer.
                val checkout = p1 as EvmeRiaCheckout
                val loadingState = p2 as LoadingState
                val controller = second as CheckoutController
                val text = third as String?
                val state = fourth as MutableState<*>
                // The coroutine captures the controller, the optional text (third, may be null)
                // and the state in fourth, together with both arguments.
                val job = CheckoutSubmitCoroutine(loadingState, controller, text, checkout, state, null)
                // The job is launched in the ContextScope from first, so it lives as long as that
                // scope.
                CoroutineLauncher.launch(first as ContextScope, null, 0, job, 3)
                return Unit
            }
            // Kind 9 draws a row with a styled sentence about stats visibility on the left and a
            // stats toggle on the right.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = ModifierCompanion.instance
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c.f(base, 1.0f),
                        25
                    )
                    // Space-between pushes the text and the toggle row to opposite ends of the
                    // full-width row.
                    val arrangement = Arrangements.spaceBetween
                    val verticalAlignment = Alignments.centerVertically
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = Rows.measurePolicy(arrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeCompanion.nodeFactory
                    val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                    ComposeHelpers.updateNode(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeCompanion.setLocalMap
                    ComposeHelpers.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (rowContent as ComposableLambda)(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Weight 0.6 with fill true makes the text take its weighted share of the
                    // row's leftover width.
                    val textModifier = RowScopeImpl.instance.weight(base, 0.6f, true)
                    composer.startReplaceableGroup(1630466374)
                    // The sentence is built as the group_reading_stats string, a space, an
                    // accented bold word, a space, and the suffix.
                    val builder = SpannableBuilder()
                    builder.append(ComposeResources.stringResource(R.string.group_reading_stats, composer))
                    builder.append(" ")
                    composer.startReplaceableGroup(1630471953)
                    val accentColor = ThemeColors.accent
                    val bold = FontWeightStyle.bold
                    // pushStyle returns an index that pop needs; the finally block pops it even if
                    // the string lookup throws, so the builder's style stack stays balanced.
                    val styleIndex = builder.pushStyle(
                        SpanStyleData(
                            accentColor, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, 65530
                        )
                    )
                    val group = first as Group?
                    try {
                        // A null group or a group with hideStats true shows hide_stats; only a
                        // non-null group with hideStats false shows show_stats.
                        builder.append(
                            ComposeResources.stringResource(
                                if (group != null && !group.hideStats) R.string.show_stats else R.string.hide_stats,
                                composer
                            )
                        )
                    } finally {
                        builder.pop(styleIndex)
                    }
                    // This closes the 1630471953 group and 483 closes 1630466374, the reverse of
                    // their opening order.
                    composer.endReplaceableGroup()
                    builder.append(" ")
                    builder.append(ComposeResources.stringResource(R.string.stats_visibility_suffix, composer))
                    val annotated = builder.toAnnotatedText()
                    composer.endReplaceableGroup()
                    // The text uses the accent color and the body style read from
                    // LibraryTypographyLocal at this point in composition.
                    LibraryText.text(
                        annotated, textModifier, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null,
                        (composer.consume(LibraryTypographyLocal.local) as LibraryTypography).body,
                        composer, 384, 0, 131064
                    )
                    val toggleModifier = androidx.compose.foundation.layout.a_2.p(base, 40, 0.0f, 0.0f, 0.0f, 14)
                    composer.startReplaceableGroup(693286680)
                    val togglePolicy = Rows.measurePolicy(Arrangements.start, Alignments.top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val toggleKeyHash = composer.compoundKeyHash
                    val toggleLocalMap = composer.currentCompositionLocalMap
                    val toggleContent = LayoutMaterializer.materializerOf(toggleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The node factory from the outer row is reused for the nested toggle row.
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, togglePolicy, setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, toggleLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != toggleKeyHash) {
                        composer.updateRememberedValue(toggleKeyHash)
                        composer.apply(toggleKeyHash, setKeyHash)
                    }
                    toggleContent.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val scope = second as ContextScope
                    val viewModel = third as GroupOverviewViewModel
                    val hideStatsState: State<*> = fourth as MutableState<*>
                    // Whether stats are shown comes from the group, while the toggle's third
                    // argument is the negation of the boolean in fourth, which must hold a Boolean
                    // or the cast throws.
                    BookComposables.StatsToggle(
                        GroupStatsLambda(scope, viewModel, group, hideStatsState, 23),
                        group != null && !group.hideStats,
                        !(hideStatsState.value as Boolean),
                        composer,
                        0,
                        0
                    )
                    // Two endNode calls follow: the first closes the toggle row and the second the
                    // outer row, matching the two nodes started above.
                    LayoutGroups.endNode(composer, false, true, false, false)
                    LayoutGroups.endNode(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                // The else branch (any kind outside 1 to 9) lays out a column with the content in
                // first above a web page.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val base = ModifierCompanion.instance
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeCompanion.nodeFactory
                    val content = LayoutMaterializer.materializerOf(base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.updateNode(composer, columnPolicy, UiNodeCompanion.setMeasurePolicy)
                    ComposeHelpers.updateNode(composer, localMap, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (first as ComposableLambda).invoke(composer, 6)
                    // A null page text in the state in fourth becomes an empty string, so WebPage
                    // always receives a non-null text.
                    val value = (fourth as MutableState<*>).value as String?
                    val pageText = value ?: ""
                    val context = second as Context
                    val fragment = third as HelpFragment
                    // Links on the page are handled by a HelpLinkLambda over the Context in second
                    // and the HelpFragment in third.
                    WebContent.WebPage(pageText, true, true, HelpLinkLambda(2, context, fragment), 0, composer, 432, 16)
                    LayoutGroups.endNode(composer, false, true, false, false)
                }
                return Unit
            }
        }
    }

    /**
     * Arguments here come in the order first, fourth, second, third, unlike the other constructor,
     * so a positional call must place each value by this order. Untyped third and fourth values
     * end up here, while a Serializable? third with a MutableState<*>? fourth selects the more
     * specific constructor above.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }
}
