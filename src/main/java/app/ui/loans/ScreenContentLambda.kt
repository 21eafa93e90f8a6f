/*
 * Holds the thirty arguments of a home screen composable and replays them when Compose invokes it
 * with a Composer. The constructor taking a ScrollState sets mode 1, which calls
 * HomeNavigation.HomeScreen. The one taking a second ElriDexFragmentReference sets mode 0, which
 * calls HomeScreens.HomeContent. Both modes share every field except extra, which carries the
 * mode-specific value and sits at a different argument position in each call. invoke reads only
 * stored state, so repeated invocations pass the same arguments and flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import elridex.ElriDexFragmentReference
import app.projects.GroupListState
import app.home.HomeNavigation
import app.elridex.ActionFunctionRef
import com.dorbelia.core.models.BaseProfile
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.NavigationLambda
import androidx.compose.foundation.ScrollState
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Reservation

class ScreenContentLambda : Function2<Composer, Int, Unit> {

    /**
     * The constructor fixes this value: 1 for the list-state overload and 0 for the overload that
     * takes two ElriDexFragmentReference values.
     */
    private val mode: Int
    private val content: ComposableLambda
    /**
     * The three lists are typed List<*>, so their element types are left to the callee.
     */
    private val firstList: List<*>
    private val secondList: List<*>
    private val thirdList: List<*>
    /**
     * workingAction and secondWorkingAction are both Function1<*, *>, so their relative order in
     * the call is not checked by type.
     */
    private val workingAction: Function1<*, *>
    /**
     * Typed as the bare Function<*>, so a function of any arity is accepted here; the callee
     * decides how to call it.
     */
    private val selectionAction: Function<*>
    /**
     * The mode 1 constructor demands a NavigationLambda and the mode 0 constructor any (Any?) ->
     * Any?. The field keeps the wider type, so both callees receive it as (Any?) -> Any?.
     */
    private val navigationAction: (Any?) -> Any?
    private val openAction: (ICheckoutBook) -> Any?
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    private val defaultSpec: ActionFunctionRef
    private val firstToggle: () -> Any?
    private val secondToggle: () -> Any?
    private val thirdToggle: () -> Any?
    private val secondWorkingAction: Function1<*, *>
    /**
     * Each CheckoutResultHandler casts what it is given according to its own kind: an
     * ICheckoutBook for kind 0 and a String for any other. The callee must pass values that match
     * the kind each handler was built with.
     */
    private val loanHandler: CheckoutResultHandler
    private val secondLoanHandler: CheckoutResultHandler
    /**
     * A suspend function type, so it can only be called from a coroutine, for example one launched
     * by the callee.
     */
    private val dismissAction: suspend (Reservation, CanLoanResponseItem?) -> Any?
    private val profileAction: suspend (String) -> Any?
    private val firstMutableState: MutableState<Any?>
    private val secondMutableState: MutableState<Any?>
    private val groupListState: GroupListState
    private val refreshAction: () -> Any?
    private val enabled: Boolean
    private val secondRefreshAction: () -> Any?
    private val thirdRefreshAction: () -> Any?
    private val profile: BaseProfile
    /**
     * Both modes pass it. In mode 0 it follows the extra reference; in mode 1 it precedes
     * thirdMutableState and the ScrollState.
     */
    private val bookReference: ElriDexFragmentReference
    private val thirdMutableState: MutableState<Any?>
    // Holds a ScrollState in mode 1 and an ElriDexFragmentReference in mode 0
    private val extra: Any?
    private val changedFlags: Int
    /**
     * Compose spreads changed bits over several Ints for long parameter lists. These later words
     * go through updateChangedFlags without bit 0 set, which only the first word gets.
     */
    private val changedFlags1: Int
    private val changedFlags2: Int

    /**
     * Mode 1 constructor: its last reference-typed parameter is a ScrollState, which is stored in
     * extra.
     */
    constructor(
        content: ComposableLambda,
        firstList: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        workingAction: Function1<*, *>,
        selectionAction: Function<*>,
        navigationAction: NavigationLambda,
        openAction: (ICheckoutBook) -> Any?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        defaultSpec: ActionFunctionRef,
        firstToggle: () -> Any?,
        secondToggle: () -> Any?,
        thirdToggle: () -> Any?,
        secondWorkingAction: Function1<*, *>,
        loanHandler: CheckoutResultHandler,
        secondLoanHandler: CheckoutResultHandler,
        dismissAction: suspend (Reservation, CanLoanResponseItem?) -> Any?,
        profileAction: suspend (String) -> Any?,
        firstMutableState: MutableState<Any?>,
        secondMutableState: MutableState<Any?>,
        groupListState: GroupListState,
        refreshAction: () -> Any?,
        enabled: Boolean,
        secondRefreshAction: () -> Any?,
        thirdRefreshAction: () -> Any?,
        profile: BaseProfile,
        bookReference: ElriDexFragmentReference,
        thirdMutableState: MutableState<Any?>,
        listState: ScrollState,
        changedFlags: Int,
        changedFlags1: Int,
        changedFlags2: Int,
    ) {
        this.mode = 1
        this.content = content
        this.firstList = firstList
        this.secondList = secondList
        this.thirdList = thirdList
        this.workingAction = workingAction
        this.selectionAction = selectionAction
        // NavigationLambda is stored as (Any?) -> Any?, so it must implement that function type
        // for this assignment to compile.
        this.navigationAction = navigationAction
        this.openAction = openAction
        this.firstState = firstState
        this.secondState = secondState
        this.defaultSpec = defaultSpec
        this.firstToggle = firstToggle
        this.secondToggle = secondToggle
        this.thirdToggle = thirdToggle
        this.secondWorkingAction = secondWorkingAction
        this.loanHandler = loanHandler
        this.secondLoanHandler = secondLoanHandler
        this.dismissAction = dismissAction
        this.profileAction = profileAction
        this.firstMutableState = firstMutableState
        this.secondMutableState = secondMutableState
        this.groupListState = groupListState
        this.refreshAction = refreshAction
        this.enabled = enabled
        this.secondRefreshAction = secondRefreshAction
        this.thirdRefreshAction = thirdRefreshAction
        this.profile = profile
        this.bookReference = bookReference
        this.thirdMutableState = thirdMutableState
        // The ScrollState is kept in the shared extra slot; the mode 1 branch casts it back and
        // passes it after thirdMutableState.
        this.extra = listState
        this.changedFlags = changedFlags
        this.changedFlags1 = changedFlags1
        this.changedFlags2 = changedFlags2
    }

    /**
     * Mode 0 constructor: it takes the same parameters as mode 1, except that navigationAction
     * accepts any (Any?) -> Any? and a second ElriDexFragmentReference, placed before
     * bookReference, replaces the ScrollState. The two references share a type, so swapping them
     * at a call site still compiles.
     */
    constructor(
        content: ComposableLambda,
        firstList: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        workingAction: Function1<*, *>,
        selectionAction: Function<*>,
        navigationAction: (Any?) -> Any?,
        openAction: (ICheckoutBook) -> Any?,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        defaultSpec: ActionFunctionRef,
        firstToggle: () -> Any?,
        secondToggle: () -> Any?,
        thirdToggle: () -> Any?,
        secondWorkingAction: Function1<*, *>,
        loanHandler: CheckoutResultHandler,
        secondLoanHandler: CheckoutResultHandler,
        dismissAction: suspend (Reservation, CanLoanResponseItem?) -> Any?,
        profileAction: suspend (String) -> Any?,
        firstMutableState: MutableState<Any?>,
        secondMutableState: MutableState<Any?>,
        groupListState: GroupListState,
        refreshAction: () -> Any?,
        enabled: Boolean,
        secondRefreshAction: () -> Any?,
        thirdRefreshAction: () -> Any?,
        profile: BaseProfile,
        extraReference: ElriDexFragmentReference,
        bookReference: ElriDexFragmentReference,
        thirdMutableState: MutableState<Any?>,
        changedFlags: Int,
        changedFlags1: Int,
        changedFlags2: Int,
    ) {
        // Mode 0 routes invoke to HomeScreens.HomeContent.
        this.mode = 0
        this.content = content
        this.firstList = firstList
        this.secondList = secondList
        this.thirdList = thirdList
        this.workingAction = workingAction
        this.selectionAction = selectionAction
        this.navigationAction = navigationAction
        this.openAction = openAction
        this.firstState = firstState
        this.secondState = secondState
        this.defaultSpec = defaultSpec
        this.firstToggle = firstToggle
        this.secondToggle = secondToggle
        this.thirdToggle = thirdToggle
        this.secondWorkingAction = secondWorkingAction
        this.loanHandler = loanHandler
        this.secondLoanHandler = secondLoanHandler
        this.dismissAction = dismissAction
        this.profileAction = profileAction
        this.firstMutableState = firstMutableState
        this.secondMutableState = secondMutableState
        this.groupListState = groupListState
        this.refreshAction = refreshAction
        this.enabled = enabled
        this.secondRefreshAction = secondRefreshAction
        this.thirdRefreshAction = thirdRefreshAction
        this.profile = profile
        // extra receives the first of the two references, and the mode 0 branch casts it back to
        // ElriDexFragmentReference.
        this.extra = extraReference
        this.bookReference = bookReference
        this.thirdMutableState = thirdMutableState
        this.changedFlags = changedFlags
        this.changedFlags1 = changedFlags1
        this.changedFlags2 = changedFlags2
    }

    /**
     * The changed argument is ignored; the three flag words come from the constructor, so every
     * call passes the same flags.
     */
    override operator fun invoke(composer: Composer, changed: Int) {

        // Only 0 selects HomeContent; any other value goes to HomeScreen, and the constructors
        // only ever set 1. Example: stored changedFlags 4 reaches updateChangedFlags as 5, while
        // changedFlags1 and changedFlags2 go in unchanged.
        when (mode) {

            // The argument order must match the callee exactly. Neighbours share types, such as
            // six () -> Any? and three MutableState<Any?>, so a swap would still
            // compile.
            0 -> HomeScreens.HomeContent(
                content, firstList, secondList, thirdList,
                workingAction, selectionAction, navigationAction,
                openAction, firstState, secondState, defaultSpec,
                firstToggle, secondToggle, thirdToggle,
                secondWorkingAction, loanHandler,
                secondLoanHandler, dismissAction,
                profileAction, firstMutableState,
                secondMutableState, groupListState,
                refreshAction, enabled,
                secondRefreshAction, thirdRefreshAction,
                profile, extra as ElriDexFragmentReference, bookReference,
                thirdMutableState, composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(changedFlags1),
                updateChangedFlags(changedFlags2)
            )

            else -> HomeNavigation.HomeScreen(
                content, firstList, secondList, thirdList,
                workingAction, selectionAction, navigationAction,
                openAction, firstState, secondState, defaultSpec,
                firstToggle, secondToggle, thirdToggle,
                secondWorkingAction, loanHandler,
                secondLoanHandler, dismissAction,
                profileAction, firstMutableState,
                secondMutableState, groupListState,
                refreshAction, enabled,
                secondRefreshAction, thirdRefreshAction,
                profile, bookReference,
                thirdMutableState, extra as ScrollState, composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(changedFlags1),
                updateChangedFlags(changedFlags2)
            )
        }
    }
}
