package app.groupstats

import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatsPeriod

/**
 * Composable body for the student stats screen, holding every state and callback it and its list
 * content need as captured fields.
 */
class StudentStatsScreen(
    val scrollState: o0.y_2,
    val periodFlow: app.library3.StatsPeriodSelection,
    val sessionState: app.animation2.W_2,
    val person: RtdbGroupStatsPerson?,
    val listState: o0.y_2,
    val navController: androidx.navigation.compose.o_2,
    val showDetailsState: A0.e0_2,
    val searchState: A0.e0_2,
    val isLoading: Boolean,
    val filterState: A0.e0_2,
    val progressState: A0.g1_2,
    val scope: Mc.e_2,
    val viewModel: app.reader.ui.Q0_2,
    val pageIndexState: A0.e0_2,
    val title: String,
    val selectionState: A0.e0_2,
    val onPeriod: w5.n,
    val resources: i5.o_2,
    val eventHandler: o5.f_2,
    val headerState: A0.e0_2,
    val dialogState: A0.e0_2,
    val sortState: A0.e0_2,
    val pinnedState: A0.e0_2,
    val assetNavState: A0.i0_2,
    val loadingState: A0.e0_2,
    val items: List<Any?>,
    val statsFlow: app.library3.StatsPeriodSelection,
    val navigator: C5.n,
    val countState: A0.e0_2,
    val errorState: A0.e0_2
) : (A0.p_2, Int) -> Unit {

    override fun invoke(composer: A0.p_2, changedParams: Int) {
        // With no changed parameters and a composer that allows skipping, the whole body is
        // skipped and the previous output kept.
        if (changedParams and 0xb == 2 && composer.D()) {
            composer.P()
        } else {
            val periodFlow = this.periodFlow
            // The cast fails if the selection ever holds something other than a StatsPeriod.
            val period = periodFlow.period.value as StatsPeriod
            composer.V(-2144488380)
            val scrollState = this.scrollState
            val scrollStateChanged = composer.f(scrollState)
            // The effect lambda is cached in the composer slot and rebuilt only when scrollState
            // changes or the slot is still empty.
            var periodEffect = composer.L()
            if (scrollStateChanged || periodEffect === A0.k.a) {
                periodEffect = PeriodChangeEffect(scrollState, null)
                composer.g0(periodEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val onPeriodChanged = periodEffect as Function2<Any?, Any?, Any?>
            composer.r(false)
            // Keyed on the selected period, so picking a new period reruns the effect with the
            // cached scroll state.
            A0.r_2.e(composer, period, onPeriodChanged)

            val modifier = N0.j_2.a
            composer.V(733328855)
            val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
            composer.V(-1323940314)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val constructor = i1.i_2.b
            val boxContent = util.delegate.W_2.j(modifier)
            composer.Y()
            // While inserting, the layout node is created; otherwise the existing node is reused.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = i1.i_2.f
            A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
            val setLocals = i1.i_2.e
            A0.r_2.T(composer, boxLocals, setLocals)
            val setHash = i1.i_2.h
            // The composite hash is rewritten only when inserting or when the stored value
            // differs, avoiding redundant updates.
            if (composer.O || composer.L() != boxHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxHash, composer, boxHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)

            val columnModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
            composer.V(-483455358)
            val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
            composer.V(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnContent = util.delegate.W_2.j(columnModifier)
            composer.Y()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
            A0.r_2.T(composer, columnLocals, setLocals)
            if (composer.O || composer.L() != columnHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)

            composer.V(1775940996)
            val person = this.person
            // The header is drawn only when a person is present; a null person leaves just the
            // list.
            if (person != null) {
                val showDetails = showDetailsState.value as Boolean
                W.StudentHeaderComposables.StudentHeader(person, showDetails, navController, composer, 8)
            }
            composer.r(false)

            val listModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
            val scope = this.scope
            val viewModel = this.viewModel
            val sessionState = this.sessionState
            // The list content receives the same period selection, scroll state and list state, so
            // they stay shared with the effect above.
            o0.i_2.a(
                listModifier, listState, null, false, null, null, null, false,
                StudentStatsListContent(
                    person, searchState, isLoading, filterState, progressState, scope, viewModel, sessionState,
                    pageIndexState, title, selectionState, listState, onPeriod, resources, eventHandler, headerState,
                    dialogState, sortState, pinnedState, assetNavState, loadingState, periodFlow, items, statsFlow,
                    scrollState, navigator, countState, errorState
                ),
                composer, 6, 252
            )
            h0.c.u(composer, false, true, false, false)

            // Dimmed, clickable overlay while the sheet is shown
            composer.V(-2104882004)
            // Shown only while the session reports the sheet open; it fills the screen, sits at
            // z-index 10 above the list, and tapping it runs the screen action with code 2.
            if (sessionState.a.e()) {
                n0.p_2.a(
                    androidx.compose.foundation.a_2.g(
                        G.c.U(
                            androidx.compose.foundation.layout.c.d(
                                androidx.compose.foundation.a_2.c(modifier, T0.s_2.b(0.4f, Y5.AppColors.scrim), T0.L_2.a),
                                1.0f
                            ),
                            10.0f
                        ),
                        false, null, StatsScreenActions(scope, viewModel, sessionState, 2), 7
                    ),
                    composer, 0
                )
            }
            // Closes the column and box groups opened above, in reverse order.
            h0.c.u(composer, false, false, true, false)
            composer.r(false)
        }
    }
}
