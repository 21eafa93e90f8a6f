/*
 * Lets one class serve as many different zero-argument callbacks. Each secondary constructor
 * either fixes a case number or takes one from its caller, then stores its arguments in six shared
 * slots in an order specific to that case. invoke switches on caseIndex and casts the slots back
 * to the types that case expects. Most cases first set a loading or busy flag, then launch a
 * coroutine in the scope slot. Case 2 updates a StateRef's registration, case 8 chains function
 * calls and moves focus, and case 9 returns a filtered group list. Because a slot means something
 * different in each case, a constructor and its branch in invoke must change together.
 */
package app.ui.loans

import android.support.v4.media.session.RegistryEntry
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.elridex.ActionFunctionRef
import app.checkout.confirm.SearchSuspendLambda
import app.groups.LoadingState
import app.groupstats.LoadingFlagCoroutine2
import app.library.ui.BookActionCoroutine
import app.library.ui.DeviceLoadCoroutine
import app.librarycard.LoadAffiliationsCoroutine
import app.home.LoanViewModel
import app.profile.BookActionHandler
import app.signup.SignupActionCoroutine
import app.signup.SignupFinishAction
import app.signup.SignupLoadingCoroutine
import app.signup.SignupState
import app.state.StateSaver
import app.ui.components.GroupActionCoroutine
import app.ui.feedback.MessageHostState
import app.ui.library.LibraryScreens
import app.ordering.SnapshotPolicy
import app.ui.library.StateRef
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reader2.IsBeforeContinuation

/**
 * MembershipActions' cases but 11 (nothing constructs them; their coroutines stand nowhere): kept out.
 * Zero-argument actions whose behaviour is selected by [caseIndex]; the other fields hold
 * the values each action works on.
 */
class MembershipActionsUnbuiltKinds private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val scope: Any?,
    @JvmField val state0: Any?,
    @JvmField val state1: Any?,
    @JvmField val state2: Any?,
    @JvmField val capturedX: Any?,
    @JvmField val capturedY: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Case 9 slots: scope holds the group list state, state0 the memberships, state1 the
     * organization, state2 the text, capturedX the map and capturedY the excluded groups.
     */
    constructor(
        membershipsState: MutableState<*>,
        organizationState: MutableState<*>,
        textState: MutableState<*>,
        groupsState: MutableState<*>,
        mapState: MutableState<*>,
        excludedGroupsState: MutableState<*>,
    ) : this(9, groupsState, membershipsState, organizationState, textState, mapState, excludedGroupsState)

    /**
     * Case 10 slots: state0 holds the query, state1 the loading flag, state2 the result, capturedX
     * the result callback and capturedY the done callback.
     */
    constructor(
        scope: CoroutineScope,
        queryState: MutableState<*>,
        loadingState: MutableState<*>,
        onResult: Function1<*, *>,
        onDone: Function0<*>,
        resultState: MutableState<*>,
    ) : this(10, scope, queryState, loadingState, resultState, onResult, onDone)

    /**
     * Case 1 slots: state0 is the busy flag, state1 the loading flag, state2 the result, capturedX
     * the action and capturedY the card inputs.
     */
    constructor(
        scope: CoroutineScope,
        busyState: MutableState<*>,
        loadingState: MutableState<*>,
        action: Function2<*, *, *>,
        inputs: LibraryCardInputs,
        resultState: MutableState<*>,
    ) : this(1, scope, busyState, loadingState, resultState, action, inputs)

    /**
     * Case 12 matches no explicit branch, so it runs the last branch: state0 is the loading flag,
     * state1 the result, state2 the action reference, capturedX the text and capturedY the done
     * callback.
     */
    constructor(
        scope: CoroutineScope,
        loadingState: MutableState<*>,
        actionRef: ActionFunctionRef,
        text: String,
        onDone: Function0<*>,
        resultState: MutableState<*>,
    ) : this(12, scope, loadingState, resultState, actionRef, text, onDone)

    /**
     * The caller supplies the case; the flag goes to state0 and the two values to capturedX and
     * capturedY, which fits cases such as 0 and 6.
     */
    constructor(
        scope: CoroutineScope,
        flagState: MutableState<*>,
        first: Any?,
        second: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, scope, flagState, firstState, secondState, first, second)

    /**
     * Case 7 slots: state0 is the loading flag, state1 the result, state2 the action, capturedX
     * the group and capturedY the done callback.
     */
    constructor(
        scope: CoroutineScope,
        loadingState: MutableState<*>,
        action: Function2<*, *, *>,
        group: Group,
        onDone: Function0<*>,
        resultState: MutableState<*>,
    ) : this(7, scope, loadingState, resultState, action, group, onDone)

    /**
     * The caller supplies the case; the state goes to state0, the value to state1, the function to
     * state2, the item to capturedX and the text to capturedY, which is the layout cases 4 and 5
     * read.
     */
    constructor(
        scope: CoroutineScope,
        value: Serializable,
        function: Function<*>,
        item: Any?,
        text: String,
        state: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, scope, state, value, function, item, text)

    /**
     * The target goes to the scope slot and the model to capturedX; the four states fill state0,
     * state1, state2 and capturedY, which is the layout case 3 reads.
     */
    constructor(
        target: Any?,
        model: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, target, firstState, secondState, thirdState, model, fourthState)

    /**
     * Takes the slots already in their stored order, with the case last.
     */
    constructor(
        scope: Any?,
        state0: Any?,
        state1: Any?,
        state2: Any?,
        capturedX: Any?,
        capturedY: Any?,
        caseIndex: Int,
    ) : this(caseIndex, scope, state0, state1, state2, capturedX, capturedY)

    /**
     * Every branch returns Unit except case 9, which returns a list. Any caseIndex outside 0 to 10
     * runs the last branch, which sets state0 to true and launches LoadingFlagCoroutine2.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The state is set to Loading before the launch, so the UI shows loading while the
            // coroutine runs; the same state also goes into the coroutine.
            0 ->  { (state0 as MutableState<Any?>).value = LoadingState.Loading
                        (scope as CoroutineScope).launch(block = IsBeforeContinuation(capturedX as LoanViewModel, capturedY as Pair<*, *>, state1 as MutableState<Any?>, state2 as MutableState<Any?>, state0 as MutableState<Any?>, null)); Unit }
            // Both flags turn true before the launch, and the coroutine gets the loading flag as
            // well as the result state.
            1 ->  { (state0 as MutableState<Any?>).value = true
                        (state1 as MutableState<Any?>).value = true
                        (scope as CoroutineScope).launch(block = LoadAffiliationsCoroutine(capturedX as Function2<*, *, *>, capturedY as LibraryCardInputs, state2 as MutableState<Any?>, state1 as MutableState<Any?>, null)); Unit }
            // t records whether the registry (compared by identity) or the key (compared by
            // equality) changed; saver, value and inputs are overwritten either way.
            2 ->  { val s = (scope as StateRef); var t = false
                        if (s.registry !== state1) { s.registry = state1 as SnapshotPolicy<Any?>?; t = true }
                        if (s.key != state2) { s.key = state2 as String?; t = true }
                        s.saver = state0 as StateSaver?; s.value = capturedX; s.inputs = capturedY as Array<Any?>?
                          // An outdated entry is dropped and registered again.
                          if (s.entry != null && t) { (s.entry as RegistryEntry).unregister(); s.entry = null; s.register() }
                        Unit }
            // Unlike cases 0, 1, 6 and 7, this one sets no flag of its own; all four states go to
            // the coroutine.
            3 ->  { (scope as CoroutineScope).launch(block = DeviceLoadCoroutine(capturedX as LoansScreenModel, state0 as MutableState<Any?>, state1 as MutableState<Any?>, state2 as MutableState<Any?>, capturedY as MutableState<Any?>, null)); Unit }
            // The scope is passed into the coroutine as well as used to launch it.
            4 ->  { (scope as CoroutineScope).launch(block = BookActionCoroutine(state1 as String?, scope, state2 as BookActionHandler?, capturedX as MessageHostState, capturedY as String, state0 as MutableState<Any?>, null)); Unit }
            // launch returns without waiting, so the finish action runs while the coroutine may
            // still be in progress.
            5 ->  { (scope as CoroutineScope).launch(block = SignupActionCoroutine(state2 as Function2<*, *, *>, capturedX as SignupState, capturedY as String, state0 as MutableState<Any?>, null))
                        (state1 as SignupFinishAction).invoke(); Unit }
            6 ->  { (state0 as MutableState<Any?>).value = true
                        (scope as CoroutineScope).launch(block = SignupLoadingCoroutine(capturedX as LoansScreenModel, capturedY as Function0<*>, state1 as MutableState<Any?>, state2 as MutableState<Any?>, state0 as MutableState<Any?>, null)); Unit }
            7 ->  { (state0 as MutableState<Any?>).value = true
                        (scope as CoroutineScope).launch(block = GroupActionCoroutine(state2 as Function2<*, *, *>, capturedX as Group, capturedY as Function0<*>, state1 as MutableState<Any?>, state0 as MutableState<Any?>, null)); Unit }
            // scope receives state0 applied to state1, then state2 is called with state1, and only
            // after both does focus move and capturedY run.
            8 ->  { (scope as Function1<Any?, Any?>).invoke((state0 as Function1<Any?, Any?>).invoke(state1)); (state2 as Function1<Any?, Any?>).invoke(state1)
                        (capturedX as FocusRequester).requestFocus(); (capturedY as Function0<*>).invoke(); Unit }
            // Filters the organization's groups by the map, roles, text and current group list,
            // then drops any group whose id is in the excluded list; for example, filtered [A, B,
            // C] with excluded [B] gives [A, C]. With no memberships, the roles argument is null.
            9 -> LibraryScreens.filterGroupsByOrganization((state1 as MutableState<Organization?>).value, (capturedX as MutableState<Map<*, *>>).value as Map<*, *>, (state0 as MutableState<MergedMemberships?>).value?.getOrganizationRoles(), (state2 as MutableState<String?>).value, emptyList(), (scope as MutableState<List<Group>?>).value).filter { g -> g.getId() !in (capturedY as MutableState<List<Group>>).value.map { it.getId() } }
            // The query string is read from state0 at call time, and apply sets the loading flag
            // to true as the coroutine is being constructed, before it launches.
            10 ->  { (scope as CoroutineScope).launch(block = SearchSuspendLambda(capturedX as Function1<*, *>, (state0 as MutableState<*>).value as String?, capturedY as Function0<*>, state2 as MutableState<Any?>, (state1 as MutableState<Any?>).apply { this.value = true }, null)); Unit }
            else ->  { (state0 as MutableState<Any?>).value = true
                        (scope as CoroutineScope).launch(block = LoadingFlagCoroutine2(state2 as ActionFunctionRef?, capturedX as String, capturedY as Function0<*>, state1 as MutableState<Any?>, state0 as MutableState<Any?>, null)); Unit }
        }
    }
}
