/*
 * Builds screen content inside a four-argument Compose lambda whose behavior is picked by an
 * integer branch, which is set by one of two public constructors. Each constructor stores its
 * typed arguments into shared untyped fields, and invoke casts them back by branch, so a field's
 * real type depends on which constructor filled it. Branch 0 remembers a flow from the loan view
 * model, wraps several view-model methods as references and passes them with nested content to
 * ReservationsList. Branch 1 wraps nested content and hands it, with the remaining state, to
 * W.e_2.W.
 */
package app.ui.loans

import app.elridex.ActionFunctionRef
import app.ui.loans.SessionCallback
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction3
import app.ui.loans.DispatchingFunction2
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationHost
import elridex.ElriDexFragmentReference
import app.home.LoanViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController
import androidx.compose.runtime.internal.ComposableLambda
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.ui.ScreenContentLambda
import kotlinx.coroutines.CoroutineScope
import app.library3.ObservableStateWrapper

/**
 * The reservations route's content (branch 0) and the join-code graph's code-entry route (branch 1,
 * GarraRioNavGraphBuilder's JoinCodeRouteContent); the class's other branches, which no file builds, are
 * in LoanScreenContentUnbuiltKinds.kt.
 */
class LoanScreenContent private constructor(
    val branch: Int,
    val stateOne: MutableState<Any?>,
    val viewModel: Any,
    val items: Any,
    val stateTwo: MutableState<Any?>,
    val navigator: Any,
    val launcher: Any,
    val extra: Any,
    val overlay: Any,
    val listState: MutableState<Any?>,
    val config: Any,
) :
    Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Fills branch 0: the handler is stored in items and the NavigationHost in launcher, and
     * invoke casts them back to ActionFunctionRef and NavigationHost.
     */
    constructor(
        stateOne: MutableState<Any?>,
        viewModel: LoanViewModel,
        handler: ActionFunctionRef,
        stateTwo: MutableState<Any?>,
        navigator: NavHostController,
        launcher: NavigationHost,
        extra: ElriDexFragmentReference,
        overlay: ElriDexFragmentReference,
        listState: MutableState<Any?>,
        config: MutableState<Any?>,
    ) : this(0, stateOne, viewModel, handler, stateTwo, navigator, launcher, extra, overlay, listState, config)

    /**
     * Fills branch 1: the CoroutineScope is stored in launcher and the ComposableLambda in extra,
     * so invoke's casts for branch 1 must keep this mapping.
     */
    constructor(
        navigator: NavHostController,
        stateOne: MutableState<Any?>,
        viewModel: GarraRioViewModel,
        items: GarraRioFragmentProvider,
        scope: CoroutineScope,
        stateTwo: MutableState<Any?>,
        listState: MutableState<Any?>,
        config: MutableState<Any?>,
        extra: ComposableLambda,
        overlay: ObservableStateWrapper,
    ) : this(1, stateOne, viewModel, items, stateTwo, navigator, scope, extra, overlay, listState, config)

    /**
     * Only o2 (the composer) is read; o, o1 and o3 are ignored.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any {
        // A branch other than 0 or 1 composes nothing and still returns Unit.
        when (branch) {
            1 -> {
                val composer = o2 as Composer
                // The nested lambda captures navigation, view model, provider, scope and two of
                // the states, and composableLambda lets the composer keep it across
                // recompositions.
                val content = composableLambda(composer, -461437813, true, ScreenContentLambda(
                        navigator as NavHostController, stateOne, viewModel as GarraRioViewModel, items as GarraRioFragmentProvider,
                        launcher as CoroutineScope, stateTwo, listState
                    ))
                W.e_2.W(config as MutableState<Any?>, extra as ComposableLambda, overlay as ObservableStateWrapper, content, composer)
            }

            0 -> {
                val composer = o2 as Composer
                // Remembered reservations flow
                composer.startReplaceableGroup(-842238314)
                // rememberedValue yields Composer.Empty only when nothing is stored yet, so the
                // flow is read from the view model once and reused on later recompositions; a
                // later replacement of that value is not picked up here.
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    remembered = (viewModel as LoanViewModel).reservations.value as Flow<*>
                    composer.updateRememberedValue(remembered)
                }
                val reservations = remembered as Flow<*>
                composer.endReplaceableGroup()
                val reservationsViewModel = viewModel as LoanViewModel
                // Reference to the view model's getCoverUrl; the strings give its name and a
                // signature taking a String and returning a String.
                val coverUrl = AccountSetupCallbacks(
                    1, reservationsViewModel, LoanViewModel::class.java, "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 5
                )
                composer.startReplaceableGroup(-842230326)
                val handler = items as ActionFunctionRef
                // The callback is rebuilt when the handler differs from the last composition or
                // nothing is stored, so a new handler is never paired with a stale
                // SessionCallback.
                val changed = composer.changed(handler)
                var rememberedClick = composer.rememberedValue()
                if (changed || rememberedClick === empty) {
                    rememberedClick = SessionCallback(handler, 0)
                    composer.updateRememberedValue(rememberedClick)
                }
                val itemClick = rememberedClick as Function1<*, *>
                composer.endReplaceableGroup()
                // Reference to the suspending onReservationClick, whose signature takes a
                // reservation and a loan response item.
                val reservationClick = DispatchingFunction3(
                    3, reservationsViewModel, LoanViewModel::class.java, "onReservationClick",
                    "onReservationClick(Lcom/dorbelia/core/models/Reservation;Lcom/dorbelia/core/models/CanLoanResponseItem;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    0, 1
                )
                val content = composableLambda(composer, -643098896, true, SettingsContentLambda(
                        navigator as NavHostController, launcher as NavigationHost, extra as ElriDexFragmentReference, overlay as ElriDexFragmentReference,
                        reservationsViewModel, listState, config as MutableState<Any?>, 2
                    ))
                // Reference to the suspending canLoan, whose signature takes a String.
                val canLoan = DispatchingFunction2(
                    2, reservationsViewModel, LoanViewModel::class.java, "canLoan",
                    "canLoan(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2
                )
                // All remembered and referenced values meet here; the last integer is passed
                // through unchanged.
                ReservationsList(reservations, stateOne, coverUrl, itemClick, reservationClick, content, canLoan, stateTwo, composer, 2326536)
            }
        }
        return Unit
    }
}
