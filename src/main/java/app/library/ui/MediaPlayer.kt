/*
 * Composes one of ten Jetpack Compose fragments, picked by the integer variant stored at
 * construction: a loan quota column, a profile header, a sticky header, a text input row, an
 * organization section, an app update screen, a group menu, custom interval pickers, a group stats
 * column, or a swipe-to-dismiss box. Three secondary constructors fill the five untyped fields for
 * variants 2, 3 and 0. All other variants come from the primary constructor. invoke takes a scope,
 * the Composer and change flags, casts the fields to the types its branch needs, and reads State
 * values while composing. Layout nodes are emitted by hand with paired group and node calls, whose
 * order must be kept exactly.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Colors
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import app.actions.ActionModel
import app.community.ScrollLambda
import app.data.Session
import app.events.SubmitLambda
import app.filters.FilterApplyLambda
import app.groupstats.ButtonClickLambda
import app.groupstats.DatePickerLambda
import app.groupstats.StatIntervalPickerKt
import app.handlers.ProfileHandler
import app.header.HeaderBars
import app.header.Units
import app.main.StateUpdaterLambda
import app.menu.MenuRows
import app.navigation.ScreenActions
import app.organization.OrganizationLambda
import app.organization.OrganizationModel
import app.checkout.ui2.OrganizationSection
import app.player.ui.ProfileScreensKt
import app.quotas.QuotaViewsKt
import app.roles.RoleContentLambda
import app.stats.StatsViews
import app.theme.Palette
import app.theme.Spacing
import app.ui.components.SegmentedControlKt
import app.ui.components.SimpleHeader
import app.ui.components.StateLambda
import app.ui.loans.StateSetterLambda
import app.widgets.Widgets
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole
import app.animation2.N2_2
import app.animation2.P2_2
import app.animation2.q2
import y0.t3_2
import y0.v3_2
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.a
import kotlinx.coroutines.CoroutineScope
import n0.a
import n0.b
import o0.a
import C1.h
import app.animation2.a
import app.animation2.b
import y0.f
import y0.k
import com.dorbelia.library.R

/**
 * One configured three-argument callable. The five Any? fields mean different things for each
 * variant, and only the branch that runs casts them. A field whose value does not match its
 * variant's cast throws ClassCastException during composition, not at construction. Extending
 * Lambda with arity 3 lines up with the Function3<Any, Any, Any, Unit> signature that invoke
 * overrides.
 */
class MediaPlayer(
    @JvmField val target: Any?,
    @JvmField val state: Any?,
    @JvmField val callback: Any?,
    @JvmField val extra: Any?,
    @JvmField val source: Any?,
    @JvmField val variant: Int,
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    /**
     * Variant 2 (sticky header). target holds the primary text, callback the secondary text, state
     * the toggle state, source a writable Boolean and extra a read-only Boolean. Each is read
     * through .value during composition, so writes to them recompose this fragment.
     */
    constructor(state: MutableState<Any?>, callback: MutableState<Any?>, target: MutableState<Any?>, source: MutableState<Any?>, extra: State<Any?>) :
        this(target, state, callback, extra, source, 2)

    /**
     * Variant 3 (text input row). The coroutine scope goes into target, the sheet state into
     * source, the text into state, and two Boolean states into callback and extra. The scope and
     * sheet state are passed as they are and are not State reads.
     */
    constructor(state: MutableState<Any?>, scope: CoroutineScope, sheetState: BottomSheetScaffoldState, extra: State<Any?>, callback: MutableState<Any?>) :
        this(scope, state, callback, extra, sheetState, 3)

    /**
     * Variant 0 (quota column). quotas is fixed in target for this instance's lifetime, so
     * changing it needs a new instance. The selected quotas in extra are read from a State on
     * every composition. list becomes the segmented control's options, and callback receives the
     * selection.
     */
    constructor(quotas: LoanQuotas?, state: MutableState<Any?>, extra: State<Any?>, list: List<*>, callback: MutableState<Any?>) :
        this(quotas, state, callback, extra, list, 0) {
        QuotaScope.Municipality
    }

    /**
     * p1 is the layout scope, which only variants 5, 6 and the default branch cast (to
     * BoxWithConstraintsScope). p2 must be the Composer and p3 a Number holding the change flags.
     * Every branch first decides whether it may skip, then emits its content. Any exception from a
     * cast leaves the composer mid-group, so the argument types must match the variant.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        // The empty Modifier companion, used as the base for every chain built below.
        val baseModifier = Modifier
        // rememberedValue returns Composer.Empty for a slot that has never been written. Each
        // remember block below compares against it by identity to detect first composition.
        val emptyValue = Composer.Empty
        when (variant) {
            0 -> {
                // Renders the loan quota section.
                val composer = p2 as Composer
                // The changed flags come in boxed, so they are unwrapped before the bit tests.
                val changed = (p3 as Number).toInt()
                // Skips only when the masked flags equal exactly 16 and the composer reports
                // skipping. For example, changed = 16 gives 16 and 0x51 = 16, so it skips. changed
                // = 17 gives 17, so it recomposes. changed = 0 gives 0, so it always recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = Modifier
                    val fullWidth = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                    val spacing = Spacing.values
                    val padded = androidx.compose.foundation.layout.a_2.n(fullWidth, spacing.horizontalPadding, 0.0f, 2)
                    val centered = Alignment.CenterHorizontally
                    // Starts the outer group of a column. The groups opened here are closed in
                    // reverse order at the end of this branch, and a mismatch corrupts the
                    // composer's slot table.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(Arrangement.Top, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the local map are captured before the node is
                    // started. They describe the position and environment this node is set up
                    // with.
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = materializerOf(padded)
                    // On first composition (inserting) a new layout node is created from the
                    // factory. On recomposition the existing node in this slot is reused instead.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and resolved locals are pushed into the node through
                    // Updater. Updater only applies them when they differ from what the node
                    // already holds.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when it differs from
                    // the remembered one. This keeps repeat compositions from re-applying an
                    // unchanged key.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setKey)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Opens the group for the column's children. It must close before endNode,
                    // which is why the end calls below run group, node, group, group.
                    composer.startReplaceableGroup(2058660585)
                    val titleModifier = androidx.compose.foundation.layout.c.f(
                        androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, 0.0f, 0.0f, spacing.sectionSpacing, 7), 1.0f
                    )
                    // The title text comes from a string resource and is drawn at 20 sp. Its color
                    // is read from the AppThemeData in state, so a theme change recomposes it.
                    val title = Widgets.string(R.string.language_menu, composer)
                    val themeState = state as MutableState<Any?>
                    t3_2.b(
                        title, titleModifier, (themeState.value as AppThemeData).primaryColor, Units.sp(20), null,
                        FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                    // The segmented control is emitted only when extra currently holds LoanQuotas.
                    // The surrounding group keeps slot positions stable whether or not it is
                    // emitted.
                    val selectedQuotas = (extra as State<Any?>).value as LoanQuotas?
                    composer.startReplaceableGroup(1945257252)
                    if (selectedQuotas != null) {
                        val chartModifier = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                        val inset = 2f
                        val primaryColor = (themeState.value as AppThemeData).primaryColor
                        // Remembers the selection callback. It is rebuilt only when the
                        // selectionState instance itself changed, or on first composition.
                        // Otherwise the stored lambda is reused, so the control does not see a new
                        // callback on every recomposition.
                        composer.startReplaceableGroup(1251133659)
                        val selectionState = callback as MutableState<Any?>
                        val selectionChanged = composer.changed(selectionState)
                        var onSelect: Any? = composer.rememberedValue()
                        if (selectionChanged || onSelect === emptyValue) {
                            onSelect = StateUpdaterLambda(28, selectionState)
                            composer.updateRememberedValue(onSelect)
                        }
                        val onSelectFn = onSelect as Function1<*, *>
                        composer.endReplaceableGroup()
                        // The options come from source, which must be a List. inset is passed for
                        // two layout parameters.
                        SegmentedControlKt.SegmentedControl(
                            chartModifier, inset, inset, primaryColor, source as List<*>, QuotaScope.Region, onSelectFn,
                            composer, 197046, 0
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1945276281)
                    // Unlike the control above, this check reads the fixed target rather than a
                    // State. A null here never changes for this instance.
                    val quotas = target as LoanQuotas?
                    if (quotas != null) {
                        // A vertical spacer sized by itemSpacing separates the control from the
                        // quota details. It appears only when details follow.
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(itemModifier, spacing.itemSpacing))
                        QuotaViewsKt.QuotaDetails(null, quotas, 0L, composer, 64)
                    }
                    composer.endReplaceableGroup()
                    // Closes the children group (138), then the node (124), then the two outer
                    // groups (119, 117), in that order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                // Renders the profile card.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip rule as variant 0: only masked flags of 16 with a skipping composer
                // bypass the header.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ProfileScreensKt.profileItems
                    // All four values are read from MutableState during composition, so a write to
                    // any of them recomposes this header. count must hold a Number, which is
                    // narrowed to Int, and flag must hold a non-null Boolean.
                    val profile = (state as MutableState<Any?>).value as BaseProfile?
                    val count = ((callback as MutableState<Any?>).value as Number).toInt()
                    val avatar = (extra as MutableState<Any?>).value as Avatar?
                    val flag = (source as MutableState<Any?>).value as Boolean
                    // target is passed as a nullable ProfileHandler, so this variant tolerates a
                    // null handler. The other casts above do not tolerate missing values.
                    ProfileScreensKt.ProfileHeader(profile, avatar, target as ProfileHandler?, count, flag, composer, 72)
                }
            }
            2 -> {
                // Renders the sticky header.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // primaryText and secondaryText may be null. The two flags are cast to
                    // non-null Boolean and throw if their states hold null.
                    val primaryTextState = target as MutableState<Any?>
                    val primaryText = primaryTextState.value as String?
                    val secondaryTextState = callback as MutableState<Any?>
                    val secondaryText = secondaryTextState.value as String?
                    val firstFlag = (source as MutableState<Any?>).value as Boolean
                    val secondFlag = (extra as State<Any?>).value as Boolean
                    // The toggle callback is remembered and rebuilt only when the toggleState
                    // instance changes.
                    composer.startReplaceableGroup(-408280653)
                    val toggleState = state as MutableState<Any?>
                    val toggleChanged = composer.changed(toggleState)
                    var onToggle: Any? = composer.rememberedValue()
                    if (toggleChanged || onToggle === emptyValue) {
                        onToggle = StateLambda(25, toggleState)
                        composer.updateRememberedValue(onToggle)
                    }
                    val onToggleFn = onToggle as Function0<*>
                    composer.endReplaceableGroup()
                    // The secondary-text setter follows the same remember rule, keyed on
                    // secondaryTextState.
                    composer.startReplaceableGroup(-408269740)
                    val secondaryChanged = composer.changed(secondaryTextState)
                    var onSecondaryChange: Any? = composer.rememberedValue()
                    if (secondaryChanged || onSecondaryChange === emptyValue) {
                        onSecondaryChange = StateSetterLambda(5, secondaryTextState)
                        composer.updateRememberedValue(onSecondaryChange)
                    }
                    val onSecondaryChangeFn = onSecondaryChange as Function1<*, *>
                    var onPrimaryChange: Any? =
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -408276296)
                    // Here the stored setter is rebuilt only when the slot is empty, with no
                    // changed check. The lambda built on first composition keeps the
                    // primaryTextState instance it captured for the life of this slot.
                    if (onPrimaryChange === emptyValue) {
                        onPrimaryChange = StateSetterLambda(6, primaryTextState)
                        composer.updateRememberedValue(onPrimaryChange)
                    }
                    val onPrimaryChangeFn = onPrimaryChange as Function1<*, *>
                    composer.endReplaceableGroup()
                    // Callbacks are passed in their final order, and the two flags swap places
                    // relative to how they were read: secondFlag comes before firstFlag.
                    HeaderBars.StickyHeader(
                        primaryText, onToggleFn, secondaryText, onSecondaryChangeFn, onPrimaryChangeFn, secondFlag,
                        firstFlag, composer, 24576
                    )
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text is read from state on every composition, so each keystroke written
                    // back through the setter recomposes the row.
                    val textState = state as MutableState<Any?>
                    val text = textState.value as String?
                    val scope = target as CoroutineScope
                    val sheetState = source as BottomSheetScaffoldState
                    // The submit handler is built fresh on every composition from the scope and
                    // sheet state. Unlike onChange, it is not remembered, so the row receives a
                    // new instance each time.
                    val onSubmit = SubmitLambda(scope, sheetState, 3)
                    composer.startReplaceableGroup(-408243560)
                    var onChange: Any? = composer.rememberedValue()
                    // Built once per slot with no changed check. It keeps writing to the textState
                    // it captured first.
                    if (onChange === emptyValue) {
                        onChange = StateSetterLambda(7, textState)
                        composer.updateRememberedValue(onChange)
                    }
                    val onChangeFn = onChange as Function1<*, *>
                    composer.endReplaceableGroup()
                    // extra and callback are both read as non-null Booleans at call time. A null
                    // in either throws.
                    HeaderBars.TextInputRow(
                        text, onSubmit, onChangeFn, (extra as State<Any?>).value as Boolean,
                        (callback as MutableState<Any?>).value as Boolean, composer, 384
                    )
                }
            }
            4 -> {
                // Renders the organization section.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other branches, the model, session, actions, role and
                    // organization are used directly rather than read from State. They only change
                    // when a new instance is built.
                    val session = state as Session
                    val model = extra as OrganizationModel
                    val actions = source as ScreenActions
                    val role = target as UserRole?
                    val organization = callback as Organization?
                    OrganizationSection.Section(
                        composableLambda(composer, -420450326, true, RoleContentLambda(role, session, organization, model, actions, 10)),
                        composer, 6
                    )
                }
            }
            5 -> {
                // Renders the constrained layout for wide and narrow screens.
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Adds bits for the scope when the caller left them unset (changed and 0xe is 0):
                // 4 if composer.changed(scope) reports a new scope, otherwise 2. For example,
                // changed = 16 with the same scope gives dirty = 18, which can skip. changed = 0
                // with a new scope gives 4, which recomposes.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skips only when dirty masked by 0x5b is exactly 18 and the composer is skipping.
                // Any other combination of flags recomposes the whole layout.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Float.compare is used so that NaN counts as greater than 700 and lands on
                    // the non-compact path. For example, 640 is compact (inset 0), 800 is not
                    // (inset 30).
                    val isCompact = java.lang.Float.compare(scope.a(), 700f) <= 0
                    val maxHeight = scope.a()
                    composer.startReplaceableGroup(-483455358)
                    val topArrangement = Arrangement.Top
                    val columnPolicy = n0.t_2.a(topArrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = materializerOf(baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setKey)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Wraps the conditional content in its own group. Toggling the Boolean in
                    // state then adds or removes only that subtree, without shifting the slots
                    // after it.
                    composer.startReplaceableGroup(-318015972)
                    val dialogState = state as MutableState<Any?>
                    if (dialogState.value as Boolean) {
                        composer.startReplaceableGroup(-318013724)
                        // The dismiss callback is created once per slot and bound to the
                        // dialogState it first saw.
                        var onDismiss: Any? = composer.rememberedValue()
                        if (onDismiss === emptyValue) {
                            onDismiss = OrganizationLambda(23, dialogState)
                            composer.updateRememberedValue(onDismiss)
                        }
                        val onDismissFn = onDismiss as Function0<*>
                        composer.endReplaceableGroup()
                        // Composed only while the Boolean in state is true. Oc.c.g receives the
                        // remembered onDismissFn as its first argument.
                        Oc.c.g(onDismissFn, 0, 0, null, null, false, 0, composer, 6, 126)
                    }
                    composer.endReplaceableGroup()
                    val headerIcon: Int? = R.drawable.ic_cross
                    // target must be a Function0. The same instance serves as the header's back
                    // action, the cancel link, and an input to the main button's click handler.
                    val onBack = target as Function0<*>
                    SimpleHeader.Header(null, "", null, false, false, null, headerIcon, null, onBack, composer, 48, 189)
                    // The inner column's horizontal inset is 0 when compact and 30 otherwise,
                    // applied around c.d with 1.0f.
                    val innerModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c.d(baseModifier, 1.0f), if (isCompact) 0f else 30f
                    )
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val innerPolicy = n0.t_2.a(topArrangement, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKey = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerContent = materializerOf(innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKey) {
                        composer.updateRememberedValue(innerKey)
                        composer.apply(innerKey, setKey)
                    }
                    (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val logo = StatsViews.painter(R.drawable.img_app_update, composer)
                    // The image takes a quarter of the value from scope.a(), with width at height
                    // divided by 1.13. For example, 800 gives height 200 and width about 177.
                    val logoHeight = maxHeight / 4
                    i4.a_2.f(
                        logo, null, androidx.compose.foundation.layout.c.r(baseModifier, logoHeight / 1.13f, logoHeight),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                    val largeGap = 30f
                    // The title and body text are each produced by b_2.v with a spacing of 30 and
                    // 10 respectively, then drawn at 24 sp and 16 sp in Palette.textColor.
                    val title = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(
                        baseModifier, largeGap, composer, R.string.app_update_title, composer
                    )
                    val titleSize = Units.sp(24)
                    val textColor = Palette.textColor
                    val weight = FontWeight.f
                    t3_2.b(
                        title, null, textColor, titleSize, null, weight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    )
                    val smallGap = 10f
                    t3_2.b(
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(baseModifier, smallGap, composer, R.string.app_update_body, composer),
                        null, textColor, Units.sp(16), null, weight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    )
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(baseModifier, largeGap))
                    val buttonWidth = 200f
                    val buttonModifier = androidx.compose.foundation.layout.c.b(baseModifier, buttonWidth, 0.0f, 2)
                    val buttonText = Widgets.string(R.string.delete_group, composer)
                    // The button's loading flag is read from callback during composition. So a
                    // write to that state, including one made by the click handler it is passed
                    // to, redraws the button.
                    val loadingState = callback as MutableState<Any?>
                    val loading = loadingState.value as Boolean
                    val buttonIcon: Int? = R.drawable.ic_delete
                    val coroutineScope = extra as CoroutineScope
                    val model = source as ActionModel
                    // The click handler is built fresh on every composition from the scope,
                    // loading state, model, back action and dialog state. It is not remembered.
                    Widgets.PrimaryButton(
                        buttonText, buttonModifier, null, 0L, null, loading, null, buttonIcon,
                        ButtonClickLambda(coroutineScope, loadingState, model, onBack, dialogState, 0), false, false, null,
                        null, null, false, false, false, null, composer, 48, 0, 261724
                    )
                    // The gap before the cancel link is 20 on wider layouts and 10 when compact.
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(baseModifier, if (!isCompact) 20f else smallGap))
                    val linkModifier = androidx.compose.foundation.layout.c.b(baseModifier, buttonWidth, 0.0f, 2)
                    // The cancel link uses the same width as the button and calls onBack directly.
                    // Its color comes from the Colors provided through y0.g0_2.a.
                    Widgets.LinkButton(
                        Widgets.string(R.string.cancel, composer), linkModifier,
                        (composer.consume(y0.g0_2.a) as Colors).f(), null, false, null, null, onBack, false, false, null,
                        null, false, false, false, composer, 48, 0, 32632
                    )
                    // Unwinds the inner column: children group, node, then the inner groups 345
                    // and 343. The outer column then closes the same way, in the same reverse
                    // order, with 321 and 322 already balanced above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            6 -> {
                // Renders the constrained layout with group actions.
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same dirty computation as the update screen: bits 4 or 2 are added only when the
                // caller left the scope bits unset.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wide means the value from scope.b() exceeds 600. A wide layout pins the menu
                    // list to 390; otherwise the list gets that full value.
                    val isWide = java.lang.Float.compare(scope.b(), 600f) > 0
                    val maxWidth = scope.b()
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val topArrangement = Arrangement.Top
                    val columnPolicy = n0.t_2.a(topArrangement, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = materializerOf(baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setKey)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The header shows the group menu title with a back icon. target must be a ()
                    // -> Unit and is used as its back action.
                    SimpleHeader.Header(
                        null, Widgets.string(R.string.group_menu_title, composer), null, false, false, R.drawable.ic_back, null,
                        target as () -> Unit, null, composer, 0, 349
                    )
                    val listModifier = androidx.compose.foundation.layout.c.p(baseModifier, if (isWide) 390f else maxWidth)
                    composer.startReplaceableGroup(-483455358)
                    val listPolicy = n0.t_2.a(topArrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val listKey = composer.compoundKeyHash
                    val listLocals = composer.currentCompositionLocalMap
                    val listContent = materializerOf(listModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(listLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != listKey) {
                        composer.updateRememberedValue(listKey)
                        composer.apply(listKey, setKey)
                    }
                    (listContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The group around the conditional row keeps later slots aligned whether or
                    // not the leave action is emitted.
                    composer.startReplaceableGroup(351569493)
                    // Deleted groups get no entry for this action.
                    if (!(state as Group).isDeleted) {
                        MenuRows.MenuRow(
                            null, R.drawable.ic_leave_group, Widgets.string(R.string.leave_group, composer), 0, false,
                            callback as () -> Unit, false, composer, 0, 89
                        )
                    }
                    composer.endReplaceableGroup()
                    // The edit row always appears. Its click goes to extra, which must be a () ->
                    // Unit.
                    MenuRows.MenuRow(
                        null, R.drawable.ic_edit_small, Widgets.string(R.string.edit_group, composer), 0, false,
                        extra as () -> Unit, false, composer, 0, 89
                    )
                    // The members row uses the same icon as the edit row. Its click goes to
                    // source.
                    MenuRows.MenuRow(
                        null, R.drawable.ic_edit_small, Widgets.string(R.string.edit_members, composer), 0, false,
                        source as () -> Unit, false, composer, 0, 89
                    )
                    // Closes the list column (478, node, 461, 459), then the outer column (453,
                    // node, 432, 429), in reverse of how they opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            7 -> {
                // Renders the custom interval pickers.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val itemModifier = Modifier
                    val fullWidth = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                    val verticalGap = 20f
                    // The column has 20 of top padding and 40 of bottom padding, passed through
                    // a_2.p with mask 5.
                    val padded = androidx.compose.foundation.layout.a_2.p(fullWidth, 0.0f, verticalGap, 0.0f, 40f, 5)
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(Arrangement.Top, centered, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = materializerOf(padded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(locals, setLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setKey)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1764880613)
                    StatIntervalPickerKt.intervalOptions
                    val intervalState = state as MutableState<Any?>
                    // The start and end buttons exist only while the interval state holds
                    // StatIntervalOption.Custom. Any other value, including null, shows only the
                    // close link.
                    if ((intervalState.value as StatIntervalOption?) == StatIntervalOption.Custom) {
                        val rowModifier = androidx.compose.foundation.layout.c.w(itemModifier, 0.0f, 400f, 1)
                        val centerVertically = Alignment.CenterVertically
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = n0.a0_2.a(Arrangement.Start, centerVertically, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val rowKey = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowContent = materializerOf(rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKey) {
                            composer.updateRememberedValue(rowKey)
                            composer.apply(rowKey, setKey)
                        }
                        (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val fieldWidth = 140f
                        val startModifier = androidx.compose.foundation.layout.c.w(itemModifier, fieldWidth, 0.0f, 2)
                        val colorScheme = y0.g0_2.a
                        val startColor = (composer.consume(colorScheme) as Colors).f()
                        composer.startReplaceableGroup(2042505880)
                        // extra must be an h0.x_2. It is the only thing the two date callbacks
                        // capture besides their index.
                        val pickerHandle = extra as h0.x_2
                        // Each date callback is remembered separately and rebuilt when
                        // pickerHandle changes. Index 0 is passed for the start button and 1 for
                        // the end button.
                        val startChanged = composer.changed(pickerHandle)
                        var onStart: Any? = composer.rememberedValue()
                        if (startChanged || onStart === emptyValue) {
                            onStart = DatePickerLambda(pickerHandle, 0)
                            composer.updateRememberedValue(onStart)
                        }
                        val onStartFn = onStart as Function0<*>
                        composer.endReplaceableGroup()
                        // The start button's label is the string in callback and may be null.
                        // These labels are fixed fields, so new dates show only if a new instance
                        // is built.
                        Widgets.PrimaryButton(
                            callback as String?, startModifier, null, startColor, null, false, null, null, onStartFn,
                            false, false, null, null, null, false, false, false, null, composer, 48, 0, 261876
                        )
                        val dashStyle = (composer.consume(v3_2.b) as Typography).button
                        // A dash separator with 10 of horizontal padding, styled with the theme's
                        // button typography.
                        t3_2.b(
                            "-", androidx.compose.foundation.layout.a_2.n(itemModifier, 10f, 0.0f, 2), 0L, 0L, null, null,
                            null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, dashStyle, composer, 54, 0, 65020
                        )
                        val endModifier = androidx.compose.foundation.layout.c.w(itemModifier, fieldWidth, 0.0f, 2)
                        val endColor = (composer.consume(colorScheme) as Colors).f()
                        composer.startReplaceableGroup(2042528761)
                        val endChanged = composer.changed(pickerHandle)
                        var onEnd: Any? = composer.rememberedValue()
                        if (endChanged || onEnd === emptyValue) {
                            onEnd = DatePickerLambda(pickerHandle, 1)
                            composer.updateRememberedValue(onEnd)
                        }
                        val onEndFn = onEnd as Function0<*>
                        composer.endReplaceableGroup()
                        // The end button's label comes from source, mirroring the start button.
                        Widgets.PrimaryButton(
                            source as String?, endModifier, null, endColor, null, false, null, null, onEndFn,
                            false, false, null, null, null, false, false, false, null, composer, 48, 0, 261876
                        )
                        // Closes the row's children group, the row node, and groups 550 and 548
                        // before leaving the Custom-only group.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    val applyModifier = androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, verticalGap, 0.0f, 0.0f, 13)
                    val applyText = Widgets.string(R.string.close_label, composer)
                    val applyColor = (composer.consume(y0.g0_2.a) as Colors).f()
                    composer.startReplaceableGroup(-1764832234)
                    val onApply = target as Function1<*, *>
                    // Uses or rather than ||, so both changed calls always run. Each changed call
                    // reads and advances one slot, and short-circuiting would skip one and
                    // misalign the slots. The apply action is rebuilt when either the callback or
                    // the interval state changes.
                    val applyChanged = composer.changed(onApply) or composer.changed(intervalState)
                    var applyAction: Any? = composer.rememberedValue()
                    if (applyChanged || applyAction === emptyValue) {
                        applyAction = FilterApplyLambda(4, intervalState, onApply)
                        composer.updateRememberedValue(applyAction)
                    }
                    val applyActionFn = applyAction as Function0<*>
                    composer.endReplaceableGroup()
                    // The close link runs the remembered apply action, which is given both the
                    // interval state and target's Function1.
                    Widgets.LinkButton(
                        applyText, applyModifier, applyColor, null, false, null, null, applyActionFn, false, false,
                        null, null, false, false, false, composer, 48, 0, 32632
                    )
                    // Closes the column's children group, its node, and groups 520 and 518.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Variant 8 is handled in renderItem, which ignores its scope argument.
            8 -> renderItem(p1, p2, p3)
            else -> {
                // Renders the swipe dismiss box: a background row under an offset content row.
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Adds the scope bits the same way as variants 5 and 6 before deciding whether to
                // skip.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // width is derived from scope.b through Constraints.h. Swipe anchors sit at
                    // plus and minus this value.
                    val width = Constraints.h(scope.b)
                    // The right-to-left flag is read from LocalLayoutDirection and passed to the
                    // swipe modifier.
                    val isRtl = composer.consume(LocalLayoutDirection) == C1.l_2.Rtl
                    val restingValue = y0.z0_2.Default
                    // The anchors always include 0 mapped to the resting value. linkedMapOf keeps
                    // insertion order, and allowed directions add more keys below.
                    val anchors = linkedMapOf(0.0f to restingValue)
                    val startToEnd = y0.x0_2.StartToEnd
                    val directions = target as Set<*>
                    // For example, with width 1080 and both directions in target, the anchors
                    // become 0 to Default, 1080 to DismissedToEnd and -1080 to DismissedToStart.
                    // An empty set leaves only the resting anchor.
                    if (directions.contains(startToEnd)) {
                        anchors[width] = y0.z0_2.DismissedToEnd
                    }
                    val endToStart = y0.x0_2.EndToStart
                    if (directions.contains(endToStart)) {
                        anchors[-width] = y0.z0_2.DismissedToStart
                    }
                    composer.startReplaceableGroup(-822334218)
                    val thresholdFactory = state as Function1<*, *>
                    // changedInstance compares by reference. A new thresholdFactory object, even
                    // an equal one, rebuilds the remembered p0.k result.
                    val thresholdChanged = composer.changedInstance(thresholdFactory)
                    var thresholds: Any? = composer.rememberedValue()
                    if (thresholdChanged || thresholds === emptyValue) {
                        thresholds = p0.k(1, thresholdFactory)
                        composer.updateRememberedValue(thresholds)
                    }
                    val thresholdsFn = thresholds as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    // Resistance is 10 toward a side that can be dismissed and 20 toward one that
                    // cannot. For example, with only StartToEnd allowed, endResistance is 20 and
                    // startResistance is 10.
                    val endResistance = if (directions.contains(endToStart)) 10.0f else 20.0f
                    val startResistance = if (directions.contains(startToEnd)) 10.0f else 20.0f
                    val swipeState = callback as y0.y0_2
                    // atRest is true while the value held by swipeState.c_2 equals Default. It is
                    // passed into q2 along with the anchors and thresholds.
                    val atRest = swipeState.c_2.value == restingValue
                    val resistance = app.animation2.K1_2(width, endResistance, startResistance)
                    val velocityThreshold = P2_2.b
                    val inspectorInfo = androidx.compose.ui.platform.p_2.f
                    // The swipe behavior is attached to the box's modifier, so the background and
                    // foreground rows below both sit inside the swipeable area.
                    val swipeModifier = zc.a_2.q(
                        baseModifier, inspectorInfo,
                        q2(anchors, swipeState, atRest, null, isRtl, resistance, thresholdsFn, velocityThreshold)
                    )
                    composer.startReplaceableGroup(733328855)
                    // A top-start box that stacks its children. The background row is emitted
                    // first and the foreground row second, so the foreground draws over it.
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(swipeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        composer.updateRememberedValue(boxKey)
                        composer.apply(boxKey, setKey)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val backgroundModifier = androidx.compose.foundation.layout.b_2.a.b()
                    composer.startReplaceableGroup(693286680)
                    val startArrangement = Arrangement.Start
                    val topAlignment = Alignment.Top
                    val backgroundPolicy = n0.a0_2.a(startArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val backgroundKey = composer.compoundKeyHash
                    val backgroundLocals = composer.currentCompositionLocalMap
                    val backgroundContent = materializerOf(backgroundModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(backgroundPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(backgroundLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != backgroundKey) {
                        composer.updateRememberedValue(backgroundKey)
                        composer.apply(backgroundKey, setKey)
                    }
                    (backgroundContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // extra must be a ComposableLambda. It is invoked with rowScope and flags 6 as
                    // the background row's content.
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScope.a
                    (extra as ComposableLambda).invoke(rowScope, composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-822333234)
                    // The offset function is remembered and rebuilt only when the swipeState
                    // instance changes.
                    val swipeChanged = composer.changed(swipeState)
                    var offset: Any? = composer.rememberedValue()
                    if (swipeChanged || offset === emptyValue) {
                        offset = N2_2(swipeState, 0)
                        composer.updateRememberedValue(offset)
                    }
                    val offsetFn = offset as Function1<*, *>
                    composer.endReplaceableGroup()
                    // Only the foreground row gets the offset modifier. The background row stays
                    // in place underneath.
                    val foregroundModifier = androidx.compose.foundation.layout.a_2.h(baseModifier, offsetFn)
                    composer.startReplaceableGroup(693286680)
                    val foregroundPolicy = n0.a0_2.a(startArrangement, topAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val foregroundKey = composer.compoundKeyHash
                    val foregroundLocals = composer.currentCompositionLocalMap
                    val foregroundContent = materializerOf(foregroundModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(foregroundPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(foregroundLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != foregroundKey) {
                        composer.updateRememberedValue(foregroundKey)
                        composer.apply(foregroundKey, setKey)
                    }
                    (foregroundContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // source must be a ComposableLambda. It is invoked as the foreground content
                    // with the same rowScope and flags.
                    composer.startReplaceableGroup(2058660585)
                    (source as ComposableLambda).invoke(rowScope, composer, 6)
                    // Closes the foreground row's children, node and groups 744 and 742. Then the
                    // box's children group, node and groups 681 and 679 close in reverse order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }

    /**
     * Variant 8 body. scope is accepted to match invoke's arguments but is not used.
     */
    private fun renderItem(scope: Any, composer: Any, flags: Any) {
        // Renders the group stats section.
        val itemComposer = composer as Composer
        val changed = (flags as Number).toInt()
        // Same skip rule as the other column variants: masked flags of 16 with a skipping composer
        // bypass the whole section.
        if ((changed and 0x51) == 16 && itemComposer.skipping) {
            itemComposer.skipToGroupEnd()
        } else {
            val baseModifier = Modifier
            val fullWidth = androidx.compose.foundation.layout.c.f(baseModifier, 1.0f)
            val centered = Alignment.CenterHorizontally
            itemComposer.startReplaceableGroup(-483455358)
            val columnPolicy = n0.t_2.a(Arrangement.Top, centered, itemComposer)
            itemComposer.startReplaceableGroup(-1323940314)
            val compositeKey = itemComposer.compoundKeyHash
            val locals = itemComposer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val content = materializerOf(fullWidth)
            itemComposer.startReusableNode()
            if (itemComposer.inserting) {
                itemComposer.createNode(nodeFactory)
            } else {
                itemComposer.useNode()
            }
            Updater<ComposeUiNode>(itemComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(itemComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKey = ComposeUiNode.SetCompositeKeyHash
            if (itemComposer.inserting || itemComposer.rememberedValue() != compositeKey) {
                itemComposer.updateRememberedValue(compositeKey)
                itemComposer.apply(compositeKey, setKey)
            }
            (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(itemComposer), itemComposer, 0)
            itemComposer.startReplaceableGroup(2058660585)
            // The stats and entries are read from MutableState during composition and may be null.
            // target is passed as a nullable String.
            val stats = (state as MutableState<Any?>).value as GroupStats?
            val entries = (callback as MutableState<Any?>).value as List<*>?
            val onScroll = ScrollLambda(extra as CoroutineScope, source as LazyListState, 1)
            StatsViews.GroupStatsSection(stats, entries, target as String?, onScroll, itemComposer, 72)
            // A fixed gap of 30 follows the stats section inside the same column.
            sd.a_2.i(itemComposer, androidx.compose.foundation.layout.c.h(baseModifier, 30f))
            // Closes the children group, the column node, and groups 788 and 786 in reverse order.
            itemComposer.endReplaceableGroup()
            itemComposer.endNode()
            itemComposer.endReplaceableGroup()
            itemComposer.endReplaceableGroup()
        }
    }
}
