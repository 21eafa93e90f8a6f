/*
 * Runs one click action out of sixteen branches chosen by caseIndex, reading its inputs from five
 * untyped slots that each branch casts back to the types it needs. The typed secondary
 * constructors fix caseIndex and route their arguments into those slots in their own order, so a
 * parameter's position does not tell which slot it fills. Most branches launch a coroutine job on
 * the scope slot. Several of them set a loading or editing flag beforehand, so the flag changes
 * synchronously on the click, before the job runs.
 */
package app.ui.loans

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.toLowerCase
import app.elridex.SyncMembershipCoroutine
import app.audio.CallbackDispatcher
import app.checkout.CheckoutNavigator
import app.checkout.ui.CheckoutSubmitJob
import app.credential.BookmarkList
import app.dialogs.LoadingSpinner
import app.groups.LoadingState
import app.groups.EvmeRiaPageAndReadingTime
import app.ui.JoinCodeCheck
import app.login2.SelectionCallback
import app.login2.ValidateCredentialsCoroutine
import app.organization.OrganizationSearchState
import viewmodels.OrganizationSearchViewModel
import app.organization.OrganizationSelectCoroutine
import app.profile.BookActionHandler
import app.signup.OrganizationLoadJob
import app.ui.components.ActionCoroutine
import app.ui.components.DeferredActionCoroutine
import app.ui.rx.RxViewModel
import app.checkout.ui2.JoinCodeRequest
import app.checkout.ui2.WaitForSignalTask
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.SearchSuggestionsRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import app.main.LibraryViewModel
import androidx.compose.material.ModalBottomSheetState
import app.animation2.a
import androidx.compose.material.BottomSheetScaffoldState

/** CoroutineActionLambda's cases but 0 (the reservation button, in CoroutineActionLambda.kt): nothing constructs them. Kept out. */
class CoroutineActionLambdaUnbuiltKinds(
    val scope: Any?,
    val stateA: Any?,
    val stateB: Any?,
    val extra: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : () -> Unit {

    /**
     * Builds case 10: stateA and stateB are the loading and editing flags, extra is the
     * two-argument callback, and payload is the text handed to the deferred job.
     */
    constructor(
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        scope: CoroutineScope,
        extra: Function2<*, *, *>,
        payload: String,
    ) : this(scope, stateA, stateB, extra, payload, 10)

    /**
     * Builds case 5: stateA holds the selected organization, while stateB and payload are handed
     * to the load job.
     */
    constructor(
        stateA: MutableState<*>,
        scope: CoroutineScope,
        extra: CollapsedHolder,
        stateB: MutableState<*>,
        payload: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 5)

    /**
     * Builds case 7, where scope is a plain callback rather than a coroutine scope and payload may
     * be null.
     */
    constructor(
        stateA: MutableState<*>,
        scope: Function0<*>,
        extra: RxViewModel,
        payload: Function1<*, *>?,
        stateB: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 7)

    constructor(
        scope: CoroutineScope,
        stateA: MutableState<*>,
        extra: Function1<*, *>,
        stateB: MutableState<*>,
        payload: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 3)

    constructor(
        scope: CoroutineScope,
        stateB: BookActionHandler,
        extra: Function0<*>,
        stateA: MutableState<*>,
        payload: ModalBottomSheetState,
    ) : this(scope, stateA, stateB, extra, payload, 9)

    /**
     * Builds case 6: the Context goes to stateB and the view model to payload.
     */
    constructor(
        stateB: Context,
        extra: BaseProfile,
        scope: CoroutineScope,
        payload: LibraryViewModel,
        stateA: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 6)

    /**
     * Takes caseIndex as given. An index with no matching branch runs the fallback branch, which
     * casts scope to LoadingState.
     */
    constructor(
        scope: Any?,
        extra: Any?,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        payload: MutableState<*>,
        caseIndex: Int,
    ) : this(scope, stateA, stateB, extra, payload, caseIndex)

    /**
     * Builds case 12, with the open-book callback placed in scope.
     */
    constructor(
        scope: Function1<*, *>,
        extra: MyListBook,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        payload: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 12)

    /**
     * If a slot's value does not match its branch's cast, a ClassCastException is thrown when the
     * action runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            // The loading flag is set before the launch and is also passed to JoinCodeCheck, so it
            // is already true when the check begins.
            1 -> {
                val isLoading = stateA as MutableState<Boolean>
                isLoading.value = true
                val checkCodeValidation = JoinCodeCheck(
                    stateB as (Any?) -> Unit,
                    extra as JoinCode,
                    payload as () -> Unit,
                    isLoading,
                    null,
                )
                (scope as CoroutineScope).launch(block = checkCodeValidation)
            }
            2 -> {
                val node = scope as G1.z_2
                node.i(
                    stateA as () -> Unit,
                    stateB as G1.D_2,
                    extra as String,
                    payload as C1.l_2,
                )
            }
            // Follows the same order as case 1: loading is turned on first, then handed to the
            // credential check along with the two result states.
            3 -> {
                val isLoading = stateA as MutableState<Boolean>
                isLoading.value = true
                (scope as CoroutineScope).launch(
                    block = ValidateCredentialsCoroutine(
                        extra as (Any?) -> Unit,
                        stateB as MutableState<Any?>,
                        payload as MutableState<Any?>,
                        isLoading,
                        null,
                    ),
                )
            }
            // Loading is set to true here but, unlike in cases 1 and 3, it is not handed to
            // CheckoutSubmitJob.
            4 -> {
                val isLoading = stateA as MutableState<Boolean>
                isLoading.value = true
                (scope as CoroutineScope).launch(
                    block = CheckoutSubmitJob(
                        stateB as LibraryViewModel,
                        extra as EvmeRiaCheckout,
                        payload as CheckoutNavigator,
                        null,
                    ),
                )
            }
            // A null selection does nothing: no job is launched and no state changes.
            5 -> {
                val organization = (stateA as MutableState<*>).value as Organization?
                if (organization != null) {
                    (scope as CoroutineScope).launch(
                        block = OrganizationLoadJob(
                            extra as CollapsedHolder,
                            organization,
                            stateB as MutableState<Any?>,
                            payload as MutableState<Any?>,
                            null,
                        ),
                    )
                }
            }
            6 -> {
                val profile = extra as BaseProfile
                // A missing birth date passes null to the picker. A present one must be in
                // yyyy-MM-dd form, such as 2012-04-09, or parse throws ParseException. Locale.US
                // keeps the parsing independent of the device locale.
                val date = profile.birthDate?.let {
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
                }
                val step = stateA as MutableState<Any?>
                val onDateSelected = DateSelectedLambda(
                    scope as CoroutineScope,
                    payload as LibraryViewModel,
                    step,
                    12,
                )
                LoadingSpinner.showDatePicker(
                    stateB as Context,
                    date,
                    onDateSelected,
                )
            }
            7 -> {
                // The suggestions state must hold a non-null SearchSuggestionsRes, or the cast
                // throws.
                val results = (stateA as MutableState<*>).value as SearchSuggestionsRes
                // Match the typed query against the suggestions, ignoring case in the current locale.
                val selected = results.suggestions.firstOrNull { suggestion ->
                    val localeDelegate = w1.e_2.a
                    suggestion.text.toLowerCase(localeDelegate.e().c()) ==
                        ((extra as RxViewModel).query.value as String).toLowerCase(localeDelegate.e().c())
                }
                // The first matching suggestion wins; for example, the query Oslo matches the
                // suggestion oslo. With no match, or with a null payload, nothing is selected.
                // Either way, the scope callback then runs and stateB is set to false.
                if (selected != null) {
                    (payload as ((AutoCompleteOrganization) -> Unit)?)?.invoke(selected)
                }
                (scope as () -> Unit).invoke()
                (stateB as MutableState<Boolean>).value = false
            }
            8 -> {
                val searchState = extra as OrganizationSearchState
                // In this branch stateA carries the view model rather than a state, and stateB
                // carries the chosen organization.
                val viewModel = stateA as OrganizationSearchViewModel
                val eventName = payload as String
                val organization = stateB as Organization
                (scope as CoroutineScope).launch(
                    block = OrganizationSelectCoroutine(
                        viewModel,
                        organization,
                        searchState,
                        eventName,
                        null,
                    ),
                )
            }
            9 -> {
                val callback = stateB as BookActionHandler
                val notificationPermissionState = stateA as MutableState<Any?>
                // The same scope both launches the job and is passed into it.
                val scrollViewHolder = scope as CoroutineScope
                val sheetState = payload as ModalBottomSheetState
                val onDone = extra as () -> Unit
                scrollViewHolder.launch(
                    block = ActionCoroutine(
                        callback,
                        onDone,
                        notificationPermissionState,
                        scrollViewHolder,
                        sheetState,
                        null,
                    ),
                )
            }
            10 -> {
                // Loading is cleared on every call. The deferred job runs only when the editing
                // flag is exactly true; false or null skips it.
                val isLoading = stateA as MutableState<Boolean?>
                isLoading.value = false
                val isEditing = stateB as MutableState<*>
                if ((isEditing.value as Boolean?) == true) {
                    (scope as CoroutineScope).launch(
                        block = DeferredActionCoroutine(
                            extra as (Any?, Any?) -> Unit,
                            payload as String,
                            null,
                        ),
                    )
                }
            }
            // The resets happen in this order: editing is turned on, name is cleared to null,
            // value is set to empty, and then the sync job is launched with the scaffold state.
            11 -> {
                val isEditing = stateA as MutableState<Boolean?>
                isEditing.value = true
                val name = stateB as MutableState<String?>
                name.value = null
                val value = extra as MutableState<String?>
                value.value = ""
                (scope as CoroutineScope).launch(
                    block = SyncMembershipCoroutine(
                        payload as BottomSheetScaffoldState,
                        null,
                    ),
                )
            }
            12 -> {
                BookmarkList.openBook(
                    scope as (MyListBook) -> Unit,
                    extra as MyListBook,
                    stateA as MutableState<Any?>,
                    stateB as MutableState<Any?>,
                    payload as MutableState<Any?>,
                )
            }
            13 -> {
                // The list is read before the resets below, so the callback receives the selection
                // as it stood at the click. Afterwards stateA becomes an empty list, stateB null
                // and payload blank.
                val value = (extra as State<*>).value as List<*>
                (scope as SelectionCallback).invoke(value)
                (stateA as MutableState<Any?>).value = emptyList<Any?>()
                (stateB as MutableState<Any?>).value = null
                (payload as MutableState<Any?>).value = ""
            }
            // Unlike the other launching branches, this one starts the job first and sets the flag
            // and fields afterwards, within the same call.
            14 -> {
                val waitForSignalTask = WaitForSignalTask(
                    extra as ModalBottomSheetState,
                    null,
                )
                (scope as CoroutineScope).launch(block = waitForSignalTask)
                (stateA as MutableState<Boolean?>).value = true
                (stateB as MutableState<Any?>).value = null
                (payload as MutableState<Any?>).value = ""
            }
            15 -> {
                val isLoading = stateA as MutableState<Boolean>
                isLoading.value = true
                val composable = payload as CallbackDispatcher
                val left = stateB as CallbackDispatcher
                val title = extra as Group
                val coroutineScope = scope as CoroutineScope
                coroutineScope.launch(
                    block = JoinCodeRequest(
                        left,
                        title,
                        composable,
                        isLoading,
                        null,
                    ),
                )
            }
            else -> {
                // Every caseIndex outside 1 to 15, including 0, lands here. It acts only while the
                // state is Waiting and returns without effect otherwise.
                val state = scope as LoadingState
                if (state != LoadingState.Waiting) return
                val callback =
                    stateA as (EvmeRiaPageAndReadingTime, LoadingState) -> Unit
                // Each text is parsed with toIntOrNull, so "12", "x" and "" give 12, null and
                // null. The callback receives these together with LoadingState.Loading.
                callback.invoke(
                    EvmeRiaPageAndReadingTime(
                        (stateB as String).toIntOrNull(),
                        (extra as String).toIntOrNull(),
                        (payload as String).toIntOrNull(),
                    ),
                    LoadingState.Loading,
                )
            }
        }
    }
}
