package app.main

import A0.K0_2
import A0.g1_2
import android.content.res.Configuration
import app.components.IconButtons
import app.group.GroupViewState
import app.groupstats.GroupStatsComposables
import app.groupstats.GroupStatsModel
import app.groupview.GroupViewComposables
import app.signup.StatePairAction
import app.theme.Dimens
import app.ui.components.StateAction
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole

/**
 * Content of a BoxWithConstraints on the group screens. [kind] 0 draws the group overview,
 * [kind] 1 the statistics: stacked in a column below 900 dp width, in a row above.
 */
class GroupScreenContent private constructor(
    val kind: Int,
    val viewState: Any,
    val viewModelState: A0.e0_2,
    val isCompact: Boolean,
    val switchId: Any,
    val onRefresh: Function0<*>,
    val onRefreshUnused: Any,
    val countryState: Any,
    val statsState: A0.e0_2,
    val searchState: Any,
    val groupState: Any,
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(
        viewState: GroupViewState,
        viewModelState: A0.e0_2,
        isCompact: Boolean,
        switchId: GroupScreenHandler,
        onRefresh: Function0<*>,
        onRefreshUnused: Function0<*>,
        country: Country,
        statsState: A0.e0_2,
        searchState: A0.e0_2,
        groupState: A0.e0_2,
    ) : this(
        0, viewState, viewModelState, isCompact, switchId, onRefresh, onRefreshUnused, country, statsState,
        searchState, groupState,
    )

    constructor(
        model: GroupStatsModel,
        group: Group,
        role: UserRole,
        onRefresh: Function0<*>,
        isCompact: Boolean,
        settingsState: A0.e0_2,
        labelState: g1_2,
        rangeState: g1_2,
        nameState: g1_2,
        statsState: A0.e0_2,
    ) : this(
        1, model, settingsState, isCompact, labelState, onRefresh, rangeState, nameState, statsState, group, role,
    )

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as n0.s_2
                val composer = composerArg as A0.p_2
                val changed = (changedArg as Number).toInt()
                // Bits 0xe of changed hold the state of scope; when unset, 4 marks it as changed
                // since the last composition and 2 as unchanged.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // 18 means scope is unchanged and nothing else is dirty, so when the composer
                // allows skipping, the whole body is skipped.
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.P()
                } else {
                    val modifier = N0.j_2.a
                    val topCenter = N0.a_2.Y
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The background band is a fifth of the screen height, pinned to the top
                    // centre of the box.
                    G.c.a(
                        boxScope.a(modifier, topCenter),
                        r0.H_2.a(0, GroupScreenSingletons.defaultContent, composer, 3),
                        (composer.k(androidx.compose.ui.platform.S_2.a) as Configuration).screenHeightDp.toFloat() / 5,
                        scope.b(),
                        composer,
                        0,
                        0,
                    )

                    // Column filling the screen
                    composer.V(-483455358)
                    val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
                    composer.V(-1323940314)
                    // The key hash is read before the node is created so it can be stored on the
                    // node below.
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val constructor = i1.i_2.b
                    val columnContent = util.delegate.W_2.j(modifier)
                    composer.Y()
                    // While inserting, a new layout node is built; otherwise the existing node is
                    // reused, so both branches must stay in step with the group opened above.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    // Measure policy and composition locals are written onto the node in this
                    // order for every layout in this file.
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = i1.i_2.h
                    // The key hash is written only on first insert or when it differs from the
                    // stored one.
                    if (composer.O || composer.L() != columnKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnKey, composer, columnKey, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, K0_2(composer), composer, 2058660585)

                    // Header box with the refresh icon and the country flag
                    val headerModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    composer.V(733328855)
                    val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
                    composer.V(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.n()
                    val boxContent = util.delegate.W_2.j(headerModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, boxLocals, setLocals)
                    if (composer.O || composer.L() != boxKey) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxKey, composer, boxKey, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, K0_2(composer), composer, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.a_2.p(
                        boxScope.a(modifier, N0.a_2.f), 0.0f, 0.0f, Dimens.spacing, 0.0f, 11,
                    )
                    val iconColor = (composer.k(y0.g0_2.a) as y0.e0_2).f()
                    val onRefresh = this.onRefresh
                    // Right-hand padding only: the mask 11 leaves the third padding argument,
                    // Dimens.spacing, as given and uses defaults for the other three.
                    IconButtons.iconButton(iconModifier, onRefresh, iconColor, false, 2131231224, false, composer, 0, 40)
                    // The flag is anchored to the other side of the header box at 30 dp.
                    val flagModifier = androidx.compose.foundation.layout.c.h(boxScope.a(modifier, N0.a_2.e), 30f)
                    val country = countryState as Country
                    zc.a_2.a(flagModifier, onRefreshUnused as Function0<*>, country, composer, 0)
                    // Closes the header box groups opened above; the column stays open until the
                    // final close below.
                    h0.c.u(composer, false, true, false, false)

                    composer.V(281546995)
                    val handler = switchId as GroupScreenHandler
                    // The refresh action is rebuilt only when handler or onRefresh change, so
                    // groupView keeps the same lambda instance across recompositions.
                    val keysChanged = composer.f(handler) or composer.f(onRefresh)
                    var refreshAction = composer.L()
                    val empty = A0.k.a
                    if (keysChanged || refreshAction === empty) {
                        refreshAction = GroupActionLambda(onRefresh, statsState, handler, 1)
                        composer.g0(refreshAction)
                    }
                    var searchAction = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, 281554059)
                    val search = searchState as A0.e0_2
                    // Search and update actions only capture states that are stored for the
                    // composition, so they are built once and cached without keys.
                    if (searchAction === empty) {
                        searchAction = StateAction(15, search)
                        composer.g0(searchAction)
                    }
                    var updateAction = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, 281557624)
                    if (updateAction === empty) {
                        updateAction = StatePairAction(11, search, groupState as A0.e0_2)
                        composer.g0(updateAction)
                    }
                    // Closes the remember group opened before the cached actions.
                    composer.r(false)
                    GroupViewComposables.groupView(
                        viewState as GroupViewState,
                        viewModelState,
                        null,
                        isCompact,
                        refreshAction as Function0<*>,
                        null,
                        null,
                        searchAction as Function0<*>,
                        updateAction as Function1<*, *>,
                        composer,
                        113246208,
                        100,
                    )
                    // Closes the outer column opened above.
                    h0.c.u(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val scope = scopeArg as n0.s_2
                val composer = composerArg as A0.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.D()) {
                    composer.P()
                } else {
                    val maxWidth = scope.b()
                    // The 900 dp threshold picks the layout: narrower widths stack the stats panel
                    // in a column, wider ones place panels in a row.
                    val compare = maxWidth.compareTo(900f)
                    val modifier = N0.j_2.a
                    val model = viewState as GroupStatsModel
                    val shape = T0.L_2.a
                    // The fields are reused under other names by the stats constructor:
                    // statsState, countryState, onRefreshUnused, switchId and viewModelState hold
                    // the stats, name, range, label and settings states.
                    val stats: g1_2 = statsState
                    val name = countryState as g1_2
                    val range = onRefreshUnused as g1_2
                    val label = switchId as g1_2
                    val settings: g1_2 = viewModelState
                    if (compare < 0) {
                        composer.V(-85233177)
                        val columnModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c.f(
                                androidx.compose.foundation.a_2.c(modifier, T0.s_2.c, shape), 1.0f,
                            ),
                            24f,
                            20f,
                        )
                        val start = N0.a_2.e0
                        composer.V(-483455358)
                        val policy = n0.t_2.a(n0.j_2.c, start, composer)
                        composer.V(-1323940314)
                        val key = composer.P
                        val locals = composer.n()
                        val constructor = i1.i_2.b
                        val content = util.delegate.W_2.j(columnModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, policy, i1.i_2.f)
                        A0.r_2.T(composer, locals, i1.i_2.e)
                        val setKeyHash = i1.i_2.h
                        if (composer.O || composer.L() != key) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(key, composer, key, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, K0_2(composer), composer, 2058660585)
                        // searchState and groupState hold the group and the role passed to the
                        // stats constructor.
                        GroupStatsComposables.groupStatsPanel(
                            (settings.value as CommunitySettings).type,
                            label.value as String,
                            model,
                            range.value as Pair<*, *>,
                            name.value as String,
                            stats.value as GroupStats,
                            searchState as Group,
                            groupState as UserRole,
                            onRefresh,
                            null,
                            false,
                            isCompact,
                            composer,
                            2359296,
                            0,
                            1536,
                        )
                        h0.c.u(composer, false, true, false, false)
                        composer.r(false)
                    } else {
                        composer.V(-84328876)
                        val backgroundModifier = androidx.compose.foundation.layout.c.f(
                            androidx.compose.foundation.a_2.c(modifier, T0.s_2.c, shape), 1.0f,
                        )
                        // Horizontal padding of 34 dp on each side, with 36 dp on top and 24 dp at
                        // the bottom.
                        val horizontal = 34f
                        val rowModifier = androidx.compose.foundation.layout.a_2.o(
                            backgroundModifier, horizontal, 36f, horizontal, 24f,
                        )
                        composer.V(693286680)
                        val policy = n0.a0_2.a(n0.j_2.a, N0.a_2.a0, composer)
                        composer.V(-1323940314)
                        val key = composer.P
                        val locals = composer.n()
                        val constructor = i1.i_2.b
                        val content = util.delegate.W_2.j(rowModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, policy, i1.i_2.f)
                        A0.r_2.T(composer, locals, i1.i_2.e)
                        val setKeyHash = i1.i_2.h
                        if (composer.O || composer.L() != key) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(key, composer, key, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, K0_2(composer), composer, 2058660585)
                        val type: StatIntervalOption = (settings.value as CommunitySettings).type
                        val labelValue = label.value as String
                        val rangeValue = range.value as Pair<*, *>
                        val nameValue = name.value as String
                        val statsValue = stats.value as GroupStats
                        // Three panels share the width left after the paddings
                        val panelModifier = androidx.compose.foundation.layout.c.u(modifier, (maxWidth - 48) / 3)
                        GroupStatsComposables.groupStatsPanel(
                            type,
                            labelValue,
                            model,
                            rangeValue,
                            nameValue,
                            statsValue,
                            searchState as Group,
                            groupState as UserRole,
                            onRefresh,
                            panelModifier,
                            true,
                            isCompact,
                            composer,
                            2359296,
                            6,
                            0,
                        )
                        h0.c.u(composer, false, true, false, false)
                        composer.r(false)
                    }
                }
                return Unit
            }
        }
    }
}
