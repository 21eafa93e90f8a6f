/*
 * Packs many unrelated UI actions into one no-argument callable: a case index chosen at
 * construction picks the branch that invoke runs, and four untyped slots carry what that branch
 * needs, cast back to concrete types only inside invoke. The secondary constructors exist to put
 * arguments into the slots a case reads, so a constructor's parameter order often differs from
 * slot order. Most branches either change Compose state and call callbacks directly, or build a
 * coroutine object and start it on the scope in slot 0 through CoroutineLauncher with the same
 * fixed arguments each time. A slot holding the wrong type fails with a ClassCastException only
 * when invoke runs, not when the object is built.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.animation.SpecSource
import app.animation.TargetAnimation
import androidx.compose.animation.core.TransitionState
import app.auth.AuthFocusCoroutine
import app.auth.AuthSheetCoroutine
import app.auth.AuthViewModel
import app.browse.BrowseLoadCoroutine
import app.closeactions.CloseAction
import app.browse.PagerResetCoroutine
import app.browse.SheetCollapseCoroutine
import app.catalog.CatalogFilters
import app.catalog.SearchViewModel
import app.config.AppConfig
import app.config.AppConfigChecks
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.data.LoadState
import app.focus.FocusActions
import app.groupsetup.GroupSetupCoroutine
import app.input.FocusController
import app.library.CallbackLaunchCoroutine
import app.library.ListLoadCoroutine
import app.library.VisibilityCallback
import app.login.SignUpStep
import app.main.KeyboardSheetCoroutine
import app.material.ModalState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.navigation.Navigator
import app.ordering.CapturedLambda
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import app.ordering.StateHandle
import androidx.compose.foundation.pager.PagerState
import app.results.ResultsViewModel
import app.routes.AppRoutes
import app.rx.QuerySubject
import app.search.ui.SearchScreens
import app.search.SearchSheetCoroutine
import app.session.SessionViewModel
import app.shelves.ShelfViewModel
import app.signup.SignUpCoroutine
import app.signup.SignUpMethod
import app.signup.SignUpMethodMappings
import app.signup.SignUpViewModel
import app.textinput.SearchBarState
import app.textinput.TextState
import app.timer.ScheduleCoroutine
import app.timer.StartTime
import app.ui.components.ThirdPartyLoginJob
import app.ui.loans.AccountSetupCallbacks
import app.ui3.LoginViewState
import app.unit.Direction
import app.window.PopupSettings
import android.widget.PopupWindow
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.JoinCode
import kotlin.jvm.internal.Lambda

/**
 * The kinds of the R8-merged ActionLambda that no file builds (0, 2 to 14, 16 to 21 and the
 * keyboard-sheet default), with their constructors. ActionLambda keeps the two the bookshelf
 * screens build (1, the genre shelf's search; 15, a menu choice). Many coroutines and classes these
 * kinds launch stand nowhere in the tree, so this file stays out of the build.
 */
class ActionLambdaUncalled private constructor(
    private val caseIndex: Int,
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Case 18. The scope is a plain CoroutineScope, not a CoroutineScope, and state sits in
     * captured3 while the callbacks take captured1 and captured2.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, onStart: (Any?) -> Any?, onDone: (Any?) -> Any?) :
        this(18, scope, onStart, onDone, state)

    /**
     * Case 0: scope to slot 0, submit callback to slot 1, join code to slot 2, state to slot 3.
     */
    constructor(scope: CoroutineScope, onSubmit: (Any?, Any?) -> Any?, code: JoinCode, state: MutableState<*>) :
        this(0, scope, onSubmit, code, state)

    /**
     * Case 9: the scope moves to slot 0 ahead of the focus controller, keyboard and modal state,
     * which follow in slots 1 to 3.
     */
    constructor(focusController: FocusController, keyboard: SoftwareKeyboardController?, scope: CoroutineScope, modalState: ModalState) :
        this(9, scope, focusController, keyboard, modalState)

    /**
     * The MutableState always lands in slot 3 whatever its parameter position; the other three
     * arguments keep their order in slots 0 to 2.
     */
    constructor(first: Any?, state: MutableState<*>, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, state)

    /**
     * Same as above, with the state taken as the third parameter.
     */
    constructor(first: Any?, second: Any?, state: MutableState<*>, third: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, state)

    /**
     * Plain positional form: the arguments fill slots 0 to 3 in order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth)

    /**
     * Case 6: scope to slot 0, then sheet state, pager state and close action.
     */
    constructor(sheetState: SheetState, scope: CoroutineScope, pagerState: PagerState, onClose: CloseAction) :
        this(6, scope, sheetState, pagerState, onClose)

    /**
     * Returns Unit from every branch except 5, which returns a Boolean, and 13, which returns the
     * list of sign-up steps.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Builds JoinCodeSubmitCoroutine from the callback, code and state in slots 1 to 3 and
            // starts it on the scope in slot 0.
            0 -> {
                val submit = JoinCodeSubmitCoroutine(
                    captured1 as (Any?, Any?) -> Any?,
                    captured2 as JoinCode,
                    captured3 as MutableState<Any?>,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, submit, 3)
                Unit
            }
            // Passes the other three slots to updateParameters on the popup held in slot 0.
            2 -> {
                (captured0 as PopupWindow).updateParameters(
                    captured1 as () -> Any?,
                    captured2 as PopupSettings,
                    captured3 as Direction,
                )
                Unit
            }
            3 -> {
                // The loading flag is raised synchronously, before the setup coroutine is built,
                // and the coroutine receives that same state object.
                val loading = captured3 as MutableState<Any?>
                loading.value = true
                val setup = GroupSetupCoroutine(captured1 as AccountSetupCallbacks, captured2 as StateHandle, loading, null)
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, setup, 3)
                Unit
            }
            4 -> {
                // Both states are read when invoke runs, not when the object is built, so the
                // callbacks get the current country and text; country is delivered before text.
                val country = (captured3 as MutableState<*>).value as Country?
                (captured0 as CapturedLambda).invoke(country)
                val text = (captured2 as MutableState<*>).value as String?
                (captured1 as (Any?) -> Any?).invoke(text)
                Unit
            }
            // True when the current country is a different object (===, not equals) from slot 0 or
            // the current text differs by equals from slot 1; the same country instance with "abc"
            // in both gives false, while "abd" in the state gives true.
            5 -> !((captured3 as MutableState<*>).value as Country? === captured0 as Country? &&
                (captured2 as MutableState<*>).value as String? == captured1 as String?)
            6 -> {
                val sheetState = captured1 as SheetState
                val scope = captured0 as CoroutineScope
                // An expanded sheet is collapsed first and the pager is not looked at; otherwise
                // page 1 is scrolled back by PagerResetCoroutine, and any other page, such as 0,
                // runs the close action.
                if (sheetState.currentValue == SheetValue.Expanded) {
                    CoroutineLauncher.launch(scope, null, 0, SheetCollapseCoroutine(sheetState, null), 3)
                } else {
                    val pagerState = captured2 as PagerState
                    // The page index is read from the pager's scroll position, whose page state
                    // must be an IntState.
                    val page = (pagerState.scrollPosition.pageState as IntState).intValue
                    if (page == 1) {
                        CoroutineLauncher.launch(scope, null, 0, PagerResetCoroutine(pagerState, null), 3)
                    } else {
                        (captured3 as CloseAction).invoke()
                    }
                }
                Unit
            }
            7 -> {
                // Starts BrowseLoadCoroutine with the shelf view model, filters and text state
                // from slots 1 to 3.
                val load = BrowseLoadCoroutine(
                    captured1 as ShelfViewModel,
                    captured2 as CatalogFilters,
                    captured3 as TextState,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, load, 3)
                Unit
            }
            8 -> {
                val text = captured2 as TextState
                // Does nothing when the text is already empty; otherwise clears it, collapses the
                // search, hides the keyboard if one was given and runs the optional callback last.
                if ((text.flow.value as String).length > 0) {
                    text.setValue("")
                    SearchScreens.setExpanded(captured3 as MutableState<Boolean>, false)
                    val keyboard = captured0 as SoftwareKeyboardController?
                    if (keyboard != null) {
                        (keyboard as SoftwareKeyboardController).hide()
                    }
                    val onCleared = captured1 as (() -> Any?)?
                    if (onCleared != null) {
                        onCleared.invoke()
                    }
                }
                Unit
            }
            9 -> {
                // Focus is cleared and the keyboard hidden synchronously, before the sheet
                // coroutine is started.
                FocusActions.clearFocus(captured1 as FocusController)
                val keyboard = captured2 as SoftwareKeyboardController?
                if (keyboard != null) {
                    (keyboard as SoftwareKeyboardController).hide()
                }
                val open = SearchSheetCoroutine(captured3 as ModalState, null)
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, open, 3)
                Unit
            }
            10 -> {
                (captured0 as TextState).setValue("")
                // Clears the query, loads results with null and false, stores them wrapped in
                // LoadState and only then navigates, so the results route finds the state already
                // set.
                val results = (captured1 as ResultsViewModel).loadResults(null, false)
                (captured3 as MutableState<Any?>).value = LoadState(results)
                (captured2 as Navigator<*>).navigate(AppRoutes.results)
                Unit
            }
            11 -> {
                // Starts SignUpCoroutine with the view model, setup callbacks and state from slots
                // 1 to 3.
                val signUp = SignUpCoroutine(
                    captured1 as SignUpViewModel,
                    captured2 as AccountSetupCallbacks,
                    captured3 as MutableState<Any?>,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, signUp, 3)
                Unit
            }
            12 -> {
                // Passes a copy of the login state with its error cleared to the updater in slot
                // 0, empties the search query when a search bar is present, then sets the flag in
                // slot 3 to true.
                val state = (captured1 as LoginViewState).copy(error = null)
                (captured0 as (Any?) -> Any?).invoke(state)
                val searchBar = captured2 as SearchBarState?
                if (searchBar != null) {
                    (searchBar.subject as QuerySubject).emit("")
                }
                (captured3 as MutableState<Any?>).value = true
                Unit
            }
            13 -> {
                val method = (captured3 as MutableState<*>).value as SignUpMethod?
                (captured2 as MutableState<*>).value as Boolean
                val config = captured0 as AppConfig
                // The base steps depend on whether the config has affiliations: AddAffiliations
                // then PickPrimaryAffiliation, otherwise FindOrganization then
                // BiblioAddAffiliations.
                var steps: List<SignUpStep> = if (AppConfigChecks.hasAffiliations(config)) {
                    listOf(SignUpStep.AddAffiliations, SignUpStep.PickPrimaryAffiliation)
                } else {
                    listOf(SignUpStep.FindOrganization, SignUpStep.BiblioAddAffiliations)
                }
                val consent = listOf(SignUpStep.HistoryConsent)
                // Branch number that the enum's when-mapping assigns to the chosen method
                val branch = if (method == null) -1 else SignUpMethodMappings.`$EnumSwitchMapping$0`[method.ordinal]
                // With affiliations, branch 1 or 2 gives HistoryConsent, AddAffiliations,
                // PickPrimaryAffiliation, Email; without them, branch 2 keeps the two base steps
                // with no consent; branch 3 gives HistoryConsent, CreateUserFromLibraryCard; a
                // null method (branch -1) or any other branch gives HistoryConsent, Email.
                when (branch) {
                    1 -> steps = consent + (steps + listOf(SignUpStep.Email))
                    2 -> if (AppConfigChecks.hasAffiliations(config)) {
                        steps = consent + (steps + listOf(SignUpStep.Email))
                    }
                    3 -> steps = consent + listOf(SignUpStep.CreateUserFromLibraryCard)
                    else -> steps = consent + listOf(SignUpStep.Email)
                }
                // Finished is appended for every method except LibraryCard, a null method
                // included; the list is returned as invoke's value, not stored.
                if (method != SignUpMethod.LibraryCard) steps + SignUpStep.Finished else steps
            }
            14 -> {
                // Same pattern as case 3: the loading state turns true before ThirdPartyLoginJob
                // starts with the auth view model and the completion callback.
                val loading = captured3 as MutableState<Any?>
                loading.value = true
                val login = ThirdPartyLoginJob(captured1 as AuthViewModel, captured2 as () -> Any?, loading, null)
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, login, 3)
                Unit
            }
            16 -> {
                // Slot 3's state is passed before slot 2's sheet state, matching the coroutine's
                // parameter order.
                val job = AuthSheetCoroutine(
                    captured1 as SessionViewModel,
                    captured3 as MutableState<Any?>,
                    captured2 as SheetState,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, job, 3)
                Unit
            }
            17 -> {
                // Here the sheet state comes from slot 1, the state from slot 3 and the state
                // handle from slot 2.
                val job = AuthFocusCoroutine(
                    captured1 as SheetState,
                    captured3 as MutableState<Any?>,
                    captured2 as StateHandle,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, job, 3)
                Unit
            }
            18 -> {
                (captured3 as MutableState<Any?>).value = StartTime.Now
                val schedule = ScheduleCoroutine(captured1 as (Any?) -> Any?, captured2 as (Any?) -> Any?, null)
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, schedule, 3)
                Unit
            }
            19 -> {
                val transition = captured1 as TransitionState<Any?>
                val initial = captured0
                val target = captured2
                // Changes nothing when both initial and target equal the transition's current
                // values, so repeated calls with the same pair leave a running animation alone;
                // otherwise both ends are replaced, a new TargetAnimation is built with the spec
                // source and converter, and the flags mark it running, unfinished and started.
                if (initial != transition.initialValue || target != transition.targetValue) {
                    transition.initialValue = initial
                    transition.targetValue = target
                    transition.animation =
                        TargetAnimation(captured3 as SpecSource, transition.converter, initial, target, null)
                    transition.runningFlag.state.value = true
                    transition.finished = false
                    transition.started = true
                }
                Unit
            }
            20 -> {
                // Starts CallbackLaunchCoroutine with the two callbacks from slots 1 and 2 and the
                // state in slot 3.
                val job = CallbackLaunchCoroutine(
                    captured1 as (Any?) -> Any?,
                    captured2 as (Any?) -> Any?,
                    captured3 as MutableState<Any?>,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, job, 3)
                Unit
            }
            21 -> {
                // Argument order differs from slot order: the list from slot 1, the state from
                // slot 3, then the callback from slot 2.
                val job = ListLoadCoroutine(
                    captured1 as List<*>,
                    captured3 as MutableState<Any?>,
                    captured2 as (Any?, Any?) -> Any?,
                    null,
                )
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, job, 3)
                Unit
            }
            else -> {
                // Any case index without its own branch, 1 and 15 among them, ends up here: the
                // keyboard sheet coroutine is started, then the visibility callback in slot 1 is
                // called with true.
                val job = KeyboardSheetCoroutine(captured2 as SoftwareKeyboardController?, captured3 as ModalState, null)
                CoroutineLauncher.launch(captured0 as CoroutineScope, null, 0, job, 3)
                (captured1 as VisibilityCallback).invoke(true)
                Unit
            }
        }
    }
}
