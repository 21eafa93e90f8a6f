package app.library.ui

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
import app.organization.OrganizationSection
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
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

/**
 * Renders one of ten composable sections, chosen by variant. The five untyped slots mean something
 * different in each branch, and each branch casts them to the types it expects. Passing the wrong
 * type for a variant fails with a ClassCastException inside invoke.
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
     * Variant 2, the sticky header. Arguments are reordered into the primary slots: target holds
     * the primary text, callback the secondary text, state the toggle, and source and extra the
     * two flags.
     */
    constructor(state: A0.e0_2, callback: A0.e0_2, target: A0.e0_2, source: A0.e0_2, extra: A0.g1_2) :
        this(target, state, callback, extra, source, 2)

    /**
     * Variant 3, the text input row. The coroutine scope goes into target and the sheet state into
     * source, which is where branch 3 reads them.
     */
    constructor(state: A0.e0_2, scope: Mc.e_2, sheetState: app.animation2.W_2, extra: A0.g1_2, callback: A0.e0_2) :
        this(scope, state, callback, extra, sheetState, 3)

    /**
     * Variant 0, the loan quota section. The quota list goes into source and becomes the
     * SegmentedControl options. The current selection is read from extra.
     */
    constructor(quotas: LoanQuotas?, state: A0.e0_2, extra: A0.g1_2, list: List<*>, callback: A0.e0_2) :
        this(quotas, state, callback, extra, list, 0) {
        QuotaScope.Municipality
    }

    /**
     * p1 is the layout scope and is only read by variants 5, 6 and the default branch. p2 must be
     * the composer and p3 a Number that holds the change bitmask.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        val baseModifier = N0.j_2.a
        val emptyValue = A0.k.a
        when (variant) {
            0 -> {
                // Renders the loan quota section.
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                // Skip check: if the masked change bits equal 16 and the composer reports it can
                // skip, the group is skipped without rendering. Otherwise the whole section is
                // emitted.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val itemModifier = N0.j_2.a
                    val fullWidth = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                    val spacing = Spacing.values
                    val padded = androidx.compose.foundation.layout.a_2.n(fullWidth, spacing.horizontalPadding, 0.0f, 2)
                    val centered = N0.a_2.e0
                    composer.V(-483455358)
                    val columnPolicy = n0.t_2.a(n0.j_2.c, centered, composer)
                    composer.V(-1323940314)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val content = util.delegate.W_2.j(padded)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, columnPolicy, i1.i_2.f)
                    A0.r_2.T(composer, locals, i1.i_2.e)
                    val setKey = i1.i_2.h
                    // The composite key is written to the node only on first insertion or when it
                    // differs from the stored value. This avoids a redundant write on every
                    // recomposition.
                    if (composer.O || composer.L() != compositeKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compositeKey, composer, compositeKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(composer), composer, 2058660585)
                    val titleModifier = androidx.compose.foundation.layout.c.f(
                        androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, 0.0f, 0.0f, spacing.sectionSpacing, 7), 1.0f
                    )
                    val title = Widgets.string(2131887144, composer)
                    val themeState = state as A0.e0_2
                    t3_2.b(
                        title, titleModifier, (themeState.value as AppThemeData).primaryColor, Units.sp(20), null,
                        u1.y_2.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                    // The segmented control appears only once a selection exists. The details
                    // block below depends on target instead, so either one can render without the
                    // other.
                    val selectedQuotas = (extra as A0.g1_2).value as LoanQuotas?
                    composer.V(1945257252)
                    if (selectedQuotas != null) {
                        val chartModifier = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                        val inset = 2f
                        val primaryColor = (themeState.value as AppThemeData).primaryColor
                        composer.V(1251133659)
                        val selectionState = callback as A0.e0_2
                        val selectionChanged = composer.f(selectionState)
                        var onSelect: Any? = composer.L()
                        // The selection callback is rebuilt only when selectionState changes or
                        // the slot is still empty. Otherwise the remembered instance is reused, so
                        // SegmentedControl keeps a stable lambda across recompositions.
                        if (selectionChanged || onSelect === emptyValue) {
                            onSelect = StateUpdaterLambda(28, selectionState)
                            composer.g0(onSelect)
                        }
                        val onSelectFn = onSelect as Function1<*, *>
                        composer.r(false)
                        SegmentedControlKt.SegmentedControl(
                            chartModifier, inset, inset, primaryColor, source as List<*>, QuotaScope.Region, onSelectFn,
                            composer, 197046, 0
                        )
                    }
                    composer.r(false)
                    composer.V(1945276281)
                    val quotas = target as LoanQuotas?
                    if (quotas != null) {
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(itemModifier, spacing.itemSpacing))
                        QuotaViewsKt.QuotaDetails(null, quotas, 0L, composer, 64)
                    }
                    h0.c.u(composer, false, false, true, false)
                    composer.r(false)
                }
            }
            1 -> {
                // Renders the profile card.
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                // Same skip rule as variant 0: masked bits equal to 16 plus a skippable composer
                // means nothing is rendered.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    ProfileScreensKt.profileItems
                    val profile = (state as A0.e0_2).value as BaseProfile?
                    val count = ((callback as A0.e0_2).value as Number).toInt()
                    val avatar = (extra as A0.l0_2).value as Avatar?
                    val flag = (source as A0.e0_2).value as Boolean
                    ProfileScreensKt.ProfileHeader(profile, avatar, target as ProfileHandler?, count, flag, composer, 72)
                }
            }
            2 -> {
                // Renders the sticky header.
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val primaryTextState = target as A0.e0_2
                    val primaryText = primaryTextState.value as String?
                    val secondaryTextState = callback as A0.e0_2
                    val secondaryText = secondaryTextState.value as String?
                    val firstFlag = (source as A0.e0_2).value as Boolean
                    val secondFlag = (extra as A0.g1_2).value as Boolean
                    composer.V(-408280653)
                    val toggleState = state as A0.e0_2
                    val toggleChanged = composer.f(toggleState)
                    var onToggle: Any? = composer.L()
                    // Each remembered callback is keyed on the state it writes. A new state object
                    // produces a new lambda, and the same state reuses the stored one.
                    if (toggleChanged || onToggle === emptyValue) {
                        onToggle = StateLambda(25, toggleState)
                        composer.g0(onToggle)
                    }
                    val onToggleFn = onToggle as Function0<*>
                    composer.r(false)
                    composer.V(-408269740)
                    val secondaryChanged = composer.f(secondaryTextState)
                    var onSecondaryChange: Any? = composer.L()
                    if (secondaryChanged || onSecondaryChange === emptyValue) {
                        onSecondaryChange = StateSetterLambda(5, secondaryTextState)
                        composer.g0(onSecondaryChange)
                    }
                    val onSecondaryChangeFn = onSecondaryChange as Function1<*, *>
                    var onPrimaryChange: Any? =
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -408276296)
                    // The primary-change callback is created only when its slot is empty. Unlike
                    // the two callbacks above, it has no change key.
                    if (onPrimaryChange === emptyValue) {
                        onPrimaryChange = StateSetterLambda(6, primaryTextState)
                        composer.g0(onPrimaryChange)
                    }
                    val onPrimaryChangeFn = onPrimaryChange as Function1<*, *>
                    composer.r(false)
                    HeaderBars.StickyHeader(
                        primaryText, onToggleFn, secondaryText, onSecondaryChangeFn, onPrimaryChangeFn, secondFlag,
                        firstFlag, composer, 24576
                    )
                }
            }
            3 -> {
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val textState = state as A0.e0_2
                    val text = textState.value as String?
                    val scope = target as Mc.e_2
                    val sheetState = source as app.animation2.W_2
                    // onSubmit is built fresh on every composition. Only the text-change callback
                    // is remembered.
                    val onSubmit = SubmitLambda(scope, sheetState, 3)
                    composer.V(-408243560)
                    var onChange: Any? = composer.L()
                    // Created only when the slot is empty, so the first stored lambda stays in
                    // use.
                    if (onChange === emptyValue) {
                        onChange = StateSetterLambda(7, textState)
                        composer.g0(onChange)
                    }
                    val onChangeFn = onChange as Function1<*, *>
                    composer.r(false)
                    HeaderBars.TextInputRow(
                        text, onSubmit, onChangeFn, (extra as A0.g1_2).value as Boolean,
                        (callback as A0.e0_2).value as Boolean, composer, 384
                    )
                }
            }
            4 -> {
                // Renders the organization section.
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val session = state as Session
                    val model = extra as OrganizationModel
                    val actions = source as ScreenActions
                    val role = target as UserRole?
                    val organization = callback as Organization?
                    OrganizationSection.Section(
                        I0.f_2.b(composer, -420450326, RoleContentLambda(role, session, organization, model, actions, 10)),
                        composer, 6
                    )
                }
            }
            5 -> {
                // Renders the constrained layout for wide and narrow screens.
                val scope = p1 as n0.s_2
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                // When the caller has not supplied bits for the scope (changed and 0xe equal 0),
                // the code adds 4 if the scope changed and 2 if it did not. The result feeds the
                // skip test below.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // Skip test: the masked dirty bits must equal 18, which requires the scope bit to
                // be 2 (unchanged), and the composer must report it can skip.
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.P()
                } else {
                    // Heights of 700 or less count as compact. For example, a height of 700 is
                    // compact and 701 is not.
                    val isCompact = java.lang.Float.compare(scope.a(), 700f) <= 0
                    val maxHeight = scope.a()
                    composer.V(-483455358)
                    val topArrangement = n0.j_2.c
                    val columnPolicy = n0.t_2.a(topArrangement, N0.a_2.d0, composer)
                    composer.V(-1323940314)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val content = util.delegate.W_2.j(baseModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, locals, setLocals)
                    val setKey = i1.i_2.h
                    if (composer.O || composer.L() != compositeKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compositeKey, composer, compositeKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(composer), composer, 2058660585)
                    composer.V(-318015972)
                    val dialogState = state as A0.e0_2
                    // The dialog is emitted only while dialogState is true. Its dismiss callback
                    // is created once and stored.
                    if (dialogState.value as Boolean) {
                        composer.V(-318013724)
                        var onDismiss: Any? = composer.L()
                        if (onDismiss === emptyValue) {
                            onDismiss = OrganizationLambda(23, dialogState)
                            composer.g0(onDismiss)
                        }
                        val onDismissFn = onDismiss as Function0<*>
                        composer.r(false)
                        Oc.c.g(onDismissFn, 0, 0, null, null, false, 0, composer, 6, 126)
                    }
                    composer.r(false)
                    val headerIcon: Int? = 2131231045
                    val onBack = target as Function0<*>
                    SimpleHeader.Header(null, "", null, false, false, null, headerIcon, null, onBack, composer, 48, 189)
                    // Compact screens get no horizontal padding, and taller screens get 30.
                    val innerModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c.d(baseModifier, 1.0f), if (isCompact) 0f else 30f
                    )
                    val centered = N0.a_2.e0
                    composer.V(-483455358)
                    val innerPolicy = n0.t_2.a(topArrangement, centered, composer)
                    composer.V(-1323940314)
                    val innerKey = composer.P
                    val innerLocals = composer.n()
                    val innerContent = util.delegate.W_2.j(innerModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, innerPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, innerLocals, setLocals)
                    if (composer.O || composer.L() != innerKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(innerKey, composer, innerKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, innerContent, A0.K0_2(composer), composer, 2058660585)
                    val logo = StatsViews.painter(2131231185, composer)
                    // The logo takes a quarter of the available height, and its width is that
                    // height divided by 1.13. For example, a height of 800 gives a logo 200 tall
                    // and about 177 wide.
                    val logoHeight = maxHeight / 4
                    i4.a_2.f(
                        logo, null, androidx.compose.foundation.layout.c.r(baseModifier, logoHeight / 1.13f, logoHeight),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                    val largeGap = 30f
                    val title = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(
                        baseModifier, largeGap, composer, 2131886822, composer
                    )
                    val titleSize = Units.sp(24)
                    val textColor = Palette.textColor
                    val weight = u1.y_2.f
                    t3_2.b(
                        title, null, textColor, titleSize, null, weight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    )
                    val smallGap = 10f
                    t3_2.b(
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(baseModifier, smallGap, composer, 2131887055, composer),
                        null, textColor, Units.sp(16), null, weight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 130514
                    )
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(baseModifier, largeGap))
                    val buttonWidth = 200f
                    val buttonModifier = androidx.compose.foundation.layout.c.b(baseModifier, buttonWidth, 0.0f, 2)
                    val buttonText = Widgets.string(2131886778, composer)
                    val loadingState = callback as A0.e0_2
                    val loading = loadingState.value as Boolean
                    val buttonIcon: Int? = 2131231493
                    val coroutineScope = extra as Mc.e_2
                    val model = source as ActionModel
                    // The click lambda receives the loading state, the dialog state and onBack.
                    // Because the button reads loading from loadingState, it reflects whatever
                    // that lambda sets.
                    Widgets.PrimaryButton(
                        buttonText, buttonModifier, null, 0L, null, loading, null, buttonIcon,
                        ButtonClickLambda(coroutineScope, loadingState, model, onBack, dialogState, 0), false, false, null,
                        null, null, false, false, false, null, composer, 48, 0, 261724
                    )
                    // The gap below the button is 20 on non-compact screens and smallGap (10) on
                    // compact ones.
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(baseModifier, if (!isCompact) 20f else smallGap))
                    val linkModifier = androidx.compose.foundation.layout.c.b(baseModifier, buttonWidth, 0.0f, 2)
                    Widgets.LinkButton(
                        Widgets.string(2131886650, composer), linkModifier,
                        (composer.k(y0.g0_2.a) as y0.e0_2).f(), null, false, null, null, onBack, false, false, null,
                        null, false, false, false, composer, 48, 0, 32632
                    )
                    // Two groups are closed here: the inner centered column first, then the outer
                    // column. This matches the two column openings above.
                    h0.c.u(composer, false, true, false, false)
                    h0.c.u(composer, false, true, false, false)
                }
            }
            6 -> {
                // Renders the constrained layout with group actions.
                val scope = p1 as n0.s_2
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                // Same dirty-bit completion and skip test as variant 5.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.P()
                } else {
                    // Widths over 600 count as wide. For example, a width of 600 is not wide and
                    // 601 is.
                    val isWide = java.lang.Float.compare(scope.b(), 600f) > 0
                    val maxWidth = scope.b()
                    val centered = N0.a_2.e0
                    composer.V(-483455358)
                    val topArrangement = n0.j_2.c
                    val columnPolicy = n0.t_2.a(topArrangement, centered, composer)
                    composer.V(-1323940314)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val content = util.delegate.W_2.j(baseModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, locals, setLocals)
                    val setKey = i1.i_2.h
                    if (composer.O || composer.L() != compositeKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compositeKey, composer, compositeKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(composer), composer, 2058660585)
                    SimpleHeader.Header(
                        null, Widgets.string(2131886692, composer), null, false, false, 2131231199, null,
                        target as androidx.navigation.compose.o_2, null, composer, 0, 349
                    )
                    // Wide screens cap the menu column at 390. Narrow screens use the full
                    // available width.
                    val listModifier = androidx.compose.foundation.layout.c.p(baseModifier, if (isWide) 390f else maxWidth)
                    composer.V(-483455358)
                    val listPolicy = n0.t_2.a(topArrangement, N0.a_2.d0, composer)
                    composer.V(-1323940314)
                    val listKey = composer.P
                    val listLocals = composer.n()
                    val listContent = util.delegate.W_2.j(listModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, listPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, listLocals, setLocals)
                    if (composer.O || composer.L() != listKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(listKey, composer, listKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, listContent, A0.K0_2(composer), composer, 2058660585)
                    composer.V(351569493)
                    // Deleted groups get no entry for this action.
                    if (!(state as Group).isDeleted) {
                        MenuRows.MenuRow(
                            null, 2131231192, Widgets.string(2131887088, composer), 0, false,
                            callback as androidx.navigation.compose.o_2, false, composer, 0, 89
                        )
                    }
                    composer.r(false)
                    MenuRows.MenuRow(
                        null, 2131231095, Widgets.string(2131886869, composer), 0, false,
                        extra as androidx.navigation.compose.o_2, false, composer, 0, 89
                    )
                    MenuRows.MenuRow(
                        null, 2131231095, Widgets.string(2131886870, composer), 0, false,
                        source as androidx.navigation.compose.o_2, false, composer, 0, 89
                    )
                    // Closes the menu column first, then the outer column. The order must mirror
                    // the openings.
                    h0.c.u(composer, false, true, false, false)
                    h0.c.u(composer, false, true, false, false)
                }
            }
            7 -> {
                // Renders the custom interval pickers.
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val itemModifier = N0.j_2.a
                    val fullWidth = androidx.compose.foundation.layout.c.f(itemModifier, 1.0f)
                    val verticalGap = 20f
                    val padded = androidx.compose.foundation.layout.a_2.p(fullWidth, 0.0f, verticalGap, 0.0f, 40f, 5)
                    val centered = N0.a_2.e0
                    composer.V(-483455358)
                    val columnPolicy = n0.t_2.a(n0.j_2.c, centered, composer)
                    composer.V(-1323940314)
                    val compositeKey = composer.P
                    val locals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val content = util.delegate.W_2.j(padded)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, locals, setLocals)
                    val setKey = i1.i_2.h
                    if (composer.O || composer.L() != compositeKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compositeKey, composer, compositeKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(composer), composer, 2058660585)
                    composer.V(-1764880613)
                    StatIntervalPickerKt.intervalOptions
                    val intervalState = state as A0.e0_2
                    // The start and end date buttons appear only when the chosen interval is
                    // Custom. A null interval hides them.
                    if ((intervalState.value as StatIntervalOption?) == StatIntervalOption.Custom) {
                        val rowModifier = androidx.compose.foundation.layout.c.w(itemModifier, 0.0f, 400f, 1)
                        val centerVertically = N0.a_2.b0
                        composer.V(693286680)
                        val rowPolicy = n0.a0_2.a(n0.j_2.a, centerVertically, composer)
                        composer.V(-1323940314)
                        val rowKey = composer.P
                        val rowLocals = composer.n()
                        val rowContent = util.delegate.W_2.j(rowModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, rowPolicy, setMeasurePolicy)
                        A0.r_2.T(composer, rowLocals, setLocals)
                        if (composer.O || composer.L() != rowKey) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowKey, composer, rowKey, setKey)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, rowContent, A0.K0_2(composer), composer, 2058660585)
                        val fieldWidth = 140f
                        val startModifier = androidx.compose.foundation.layout.c.w(itemModifier, fieldWidth, 0.0f, 2)
                        val colorScheme = y0.g0_2.a
                        val startColor = (composer.k(colorScheme) as y0.e0_2).f()
                        composer.V(2042505880)
                        val pickerHandle = extra as h0.x_2
                        val startChanged = composer.f(pickerHandle)
                        var onStart: Any? = composer.L()
                        // Both date callbacks share one picker handle and are keyed on it. The
                        // final argument, 0 here and 1 for the end button, is the only difference
                        // between them.
                        if (startChanged || onStart === emptyValue) {
                            onStart = DatePickerLambda(pickerHandle, 0)
                            composer.g0(onStart)
                        }
                        val onStartFn = onStart as Function0<*>
                        composer.r(false)
                        Widgets.PrimaryButton(
                            callback as String?, startModifier, null, startColor, null, false, null, null, onStartFn,
                            false, false, null, null, null, false, false, false, null, composer, 48, 0, 261876
                        )
                        val dashStyle = (composer.k(v3_2.b) as u3_2).k
                        t3_2.b(
                            "-", androidx.compose.foundation.layout.a_2.n(itemModifier, 10f, 0.0f, 2), 0L, 0L, null, null,
                            null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, dashStyle, composer, 54, 0, 65020
                        )
                        val endModifier = androidx.compose.foundation.layout.c.w(itemModifier, fieldWidth, 0.0f, 2)
                        val endColor = (composer.k(colorScheme) as y0.e0_2).f()
                        composer.V(2042528761)
                        val endChanged = composer.f(pickerHandle)
                        var onEnd: Any? = composer.L()
                        if (endChanged || onEnd === emptyValue) {
                            onEnd = DatePickerLambda(pickerHandle, 1)
                            composer.g0(onEnd)
                        }
                        val onEndFn = onEnd as Function0<*>
                        composer.r(false)
                        Widgets.PrimaryButton(
                            source as String?, endModifier, null, endColor, null, false, null, null, onEndFn,
                            false, false, null, null, null, false, false, false, null, composer, 48, 0, 261876
                        )
                        h0.c.u(composer, false, true, false, false)
                    }
                    composer.r(false)
                    val applyModifier = androidx.compose.foundation.layout.a_2.p(itemModifier, 0.0f, verticalGap, 0.0f, 0.0f, 13)
                    val applyText = Widgets.string(2131886701, composer)
                    val applyColor = (composer.k(y0.g0_2.a) as y0.e0_2).f()
                    composer.V(-1764832234)
                    val onApply = target as Function1<*, *>
                    // The apply callback is keyed on both the callback and intervalState. If
                    // either changes, the lambda is rebuilt so it never holds a stale reference.
                    val applyChanged = composer.f(onApply) or composer.f(intervalState)
                    var applyAction: Any? = composer.L()
                    if (applyChanged || applyAction === emptyValue) {
                        applyAction = FilterApplyLambda(4, intervalState, onApply)
                        composer.g0(applyAction)
                    }
                    val applyActionFn = applyAction as Function0<*>
                    composer.r(false)
                    Widgets.LinkButton(
                        applyText, applyModifier, applyColor, null, false, null, null, applyActionFn, false, false,
                        null, null, false, false, false, composer, 48, 0, 32632
                    )
                    // Closes the outer column. The custom row, when shown, was already closed
                    // inside its own branch.
                    h0.c.u(composer, false, true, false, false)
                }
            }
            // Variant 8 is handled in renderItem.
            8 -> renderItem(p1, p2, p3)
            else -> {
                // Renders the swipe dismiss box: a background row under an offset content row.
                val scope = p1 as n0.s_2
                val composer = p2 as A0.p_2
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.P()
                } else {
                    val width = C1.a_2.h(scope.b)
                    val isRtl = composer.k(androidx.compose.ui.platform.g0_2.k) == C1.l_2.Rtl
                    val restingValue = y0.z0_2.Default
                    // Anchors map offsets to states. 0 is always the resting state. +width is
                    // added only for StartToEnd and -width only for EndToStart. An empty direction
                    // set leaves only the rest anchor.
                    val anchors = linkedMapOf(0.0f to restingValue)
                    val startToEnd = y0.x0_2.StartToEnd
                    val directions = target as Set<*>
                    if (directions.contains(startToEnd)) {
                        anchors[width] = y0.z0_2.DismissedToEnd
                    }
                    val endToStart = y0.x0_2.EndToStart
                    if (directions.contains(endToStart)) {
                        anchors[-width] = y0.z0_2.DismissedToStart
                    }
                    composer.V(-822334218)
                    val thresholdFactory = state as Function1<*, *>
                    val thresholdChanged = composer.h(thresholdFactory)
                    var thresholds: Any? = composer.L()
                    // The threshold function is keyed with h rather than f, unlike the other
                    // remembered values in this class.
                    if (thresholdChanged || thresholds === emptyValue) {
                        thresholds = p0.k(1, thresholdFactory)
                        composer.g0(thresholds)
                    }
                    val thresholdsFn = thresholds as Function2<*, *, *>
                    composer.r(false)
                    // A direction that can be dismissed gets a resistance of 10, and one that
                    // cannot gets 20, so swiping the wrong way feels stiffer. For example, with
                    // only EndToStart allowed, the end resistance is 10 and the start resistance
                    // is 20.
                    val endResistance = if (directions.contains(endToStart)) 10.0f else 20.0f
                    val startResistance = if (directions.contains(startToEnd)) 10.0f else 20.0f
                    val swipeState = callback as y0.y0_2
                    // atRest is read at composition time, so it reflects the swipe state's value
                    // as of the last recomposition.
                    val atRest = swipeState.c_2.value == restingValue
                    val resistance = app.animation2.K1_2(width, endResistance, startResistance)
                    val velocityThreshold = P2_2.b
                    val inspectorInfo = androidx.compose.ui.platform.p_2.f
                    val swipeModifier = zc.a_2.q(
                        baseModifier, inspectorInfo,
                        q2(anchors, swipeState, atRest, null, isRtl, resistance, thresholdsFn, velocityThreshold)
                    )
                    composer.V(733328855)
                    val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
                    composer.V(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val boxContent = util.delegate.W_2.j(swipeModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, boxLocals, setLocals)
                    val setKey = i1.i_2.h
                    if (composer.O || composer.L() != boxKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxKey, composer, boxKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
                    // The background row fills the box and is drawn first, so it sits beneath the
                    // foreground row.
                    val backgroundModifier = androidx.compose.foundation.layout.b_2.a.b()
                    composer.V(693286680)
                    val startArrangement = n0.j_2.a
                    val topAlignment = N0.a_2.a0
                    val backgroundPolicy = n0.a0_2.a(startArrangement, topAlignment, composer)
                    composer.V(-1323940314)
                    val backgroundKey = composer.P
                    val backgroundLocals = composer.n()
                    val backgroundContent = util.delegate.W_2.j(backgroundModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, backgroundPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, backgroundLocals, setLocals)
                    if (composer.O || composer.L() != backgroundKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(backgroundKey, composer, backgroundKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, backgroundContent, A0.K0_2(composer), composer, 2058660585)
                    val rowScope = n0.b0_2.a
                    (extra as I0.a_2).invoke(rowScope, composer, 6)
                    h0.c.u(composer, false, true, false, false)
                    composer.V(-822333234)
                    val swipeChanged = composer.f(swipeState)
                    var offset: Any? = composer.L()
                    // The offset function is rebuilt only when swipeState changes. It moves the
                    // foreground row by the swipe offset.
                    if (swipeChanged || offset === emptyValue) {
                        offset = N2_2(swipeState, 0)
                        composer.g0(offset)
                    }
                    val offsetFn = offset as Function1<*, *>
                    composer.r(false)
                    val foregroundModifier = androidx.compose.foundation.layout.a_2.h(baseModifier, offsetFn)
                    composer.V(693286680)
                    val foregroundPolicy = n0.a0_2.a(startArrangement, topAlignment, composer)
                    composer.V(-1323940314)
                    val foregroundKey = composer.P
                    val foregroundLocals = composer.n()
                    val foregroundContent = util.delegate.W_2.j(foregroundModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, foregroundPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, foregroundLocals, setLocals)
                    if (composer.O || composer.L() != foregroundKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(foregroundKey, composer, foregroundKey, setKey)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, foregroundContent, A0.K0_2(composer), composer, 2058660585)
                    (source as I0.a_2).invoke(rowScope, composer, 6)
                    // Closes the foreground row, then the box.
                    h0.c.u(composer, false, true, false, false)
                    h0.c.u(composer, false, true, false, false)
                }
            }
        }
    }

    /**
     * Variant 8, the group stats section. It uses the same skip rule as the other unscoped
     * branches and ignores the scope argument.
     */
    private fun renderItem(scope: Any, composer: Any, flags: Any) {
        // Renders the group stats section.
        val itemComposer = composer as A0.p_2
        val changed = (flags as Number).toInt()
        if ((changed and 0x51) == 16 && itemComposer.D()) {
            itemComposer.P()
        } else {
            val baseModifier = N0.j_2.a
            val fullWidth = androidx.compose.foundation.layout.c.f(baseModifier, 1.0f)
            val centered = N0.a_2.e0
            itemComposer.V(-483455358)
            val columnPolicy = n0.t_2.a(n0.j_2.c, centered, itemComposer)
            itemComposer.V(-1323940314)
            val compositeKey = itemComposer.P
            val locals = itemComposer.n()
            val nodeFactory = i1.i_2.b
            val content = util.delegate.W_2.j(fullWidth)
            itemComposer.Y()
            if (itemComposer.O) {
                itemComposer.m(nodeFactory)
            } else {
                itemComposer.j0()
            }
            A0.r_2.T(itemComposer, columnPolicy, i1.i_2.f)
            A0.r_2.T(itemComposer, locals, i1.i_2.e)
            val setKey = i1.i_2.h
            if (itemComposer.O || itemComposer.L() != compositeKey) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compositeKey, itemComposer, compositeKey, setKey)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(itemComposer), itemComposer, 2058660585)
            val stats = (state as A0.e0_2).value as GroupStats?
            val entries = (callback as A0.e0_2).value as List<*>?
            val onScroll = ScrollLambda(extra as Mc.e_2, source as o0.y_2, 1)
            StatsViews.GroupStatsSection(stats, entries, target as String?, onScroll, itemComposer, 72)
            sd.a_2.i(itemComposer, androidx.compose.foundation.layout.c.h(baseModifier, 30f))
            // Closes the column in the order required after the spacer. These four calls must
            // match the groups opened above.
            itemComposer.r(false)
            itemComposer.r(true)
            itemComposer.r(false)
            itemComposer.r(false)
        }
    }
}
