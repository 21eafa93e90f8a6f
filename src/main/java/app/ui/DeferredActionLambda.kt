/*
 * Packs one of three deferred actions into a no-argument function, selected by caseKind. Each
 * constructor reuses the shared slots stateZ, payload, extra and callback for unrelated types, and
 * invoke casts them back. Kind 0 calls submit directly. Kinds 1 and 2 build a coroutine object and
 * launch its run in the given scope, so invoke returns before that work finishes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.checkout.ui.PaperStatFunction
import app.library.ui.OrganizationSearchCoroutine
import app.ui.loans.DispatchingFunction2
import app.search.ui.StateSyncCoroutine
import jsonparse.AccountSetupFlow
import jsonparse.submit
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState

/**
 * Extracted lambdas.
 */
class DeferredActionLambda private constructor(
    private val caseKind: Int,
    private val scope: CoroutineScope,
    private val stateD: MutableState<*>,
    private val stateE: MutableState<*>,
    private val stateF: MutableState<*>,
    private val stateX: MutableState<*>,
    private val stateY: MutableState<*>,
    private val stateZ: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val callback: Any?
) : Lambda<Unit>(0),
    () -> Unit {

    /**
     * Kind 0: the keyboard controller is kept in extra, onSubmit in payload and onDismiss in
     * callback.
     */
    constructor(
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateX: MutableState<*>,
        stateY: MutableState<*>,
        stateZ: MutableState<*>,
        scope: CoroutineScope,
        hostView: SoftwareKeyboardController,
        onSubmit: (String) -> Unit,
        onDismiss: (String) -> Unit
    ) : this(0, scope, stateD, stateE, stateF, stateX, stateY, stateZ, onSubmit, hostView, onDismiss)

    /**
     * Kind 1: target is kept in stateZ, source in payload, onDone in extra and the code string in
     * callback.
     */
    constructor(
        scope: CoroutineScope,
        target: DispatchingFunction2,
        source: PaperStatFunction,
        onDone: () -> Unit,
        code: String,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateX: MutableState<*>,
        stateY: MutableState<*>
    ) : this(1, scope, stateD, stateE, stateF, stateX, stateY, target, source, onDone, code)

    /**
     * Kind 2: the scaffold state is kept in payload, and extra and callback hold two more states.
     */
    constructor(
        scope: CoroutineScope,
        scaffold: BottomSheetScaffoldState,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateX: MutableState<*>,
        stateY: MutableState<*>,
        stateZ: MutableState<*>,
        extra: MutableState<*>,
        callback: MutableState<*>
    ) : this(2, scope, stateD, stateE, stateF, stateX, stateY, stateZ, scaffold, extra, callback)

    override fun invoke() {
        when (caseKind) {
            0 -> {
                // Same argument order as SubmitAction.run, but without its check for empty input
                // or a loading flag.
                AccountSetupFlow.submit(stateD as MutableState<String>,
                    stateE as MutableState<String?>,
                    stateF as MutableState<Boolean>,
                    stateX as MutableState<Boolean>,
                    stateY as MutableState<Boolean>,
                    stateZ as MutableState<Boolean>,
                    scope,
                    extra as SoftwareKeyboardController,
                    payload as (String) -> Unit,
                    callback as (String) -> Unit)
            }
            1 -> {
                // The values come back out of the slots in the order the kind 1 constructor stored
                // them.
                val search = OrganizationSearchCoroutine(stateZ as DispatchingFunction2,
                    payload as PaperStatFunction,
                    extra as () -> Unit,
                    callback as String,
                    stateD as MutableState<Boolean>,
                    stateE as MutableState<String?>,
                    stateF as MutableState<String?>,
                    stateX as MutableState<Boolean>,
                    stateY as MutableState<Boolean>)
                // The search runs asynchronously in scope, so an exception it throws goes to that
                // scope, not to the caller of invoke.
                scope.launch { search.run() }
            }
            else -> {
                // Every caseKind other than 0 and 1 reaches this branch. Only the kind 2
                // constructor fills the slots with the types cast here.
                val sync = StateSyncCoroutine(payload as BottomSheetScaffoldState,
                    stateD as MutableState<String?>,
                    stateE as MutableState<String?>,
                    stateF as MutableState<Boolean>,
                    stateX as MutableState<String?>,
                    stateY as MutableState<Boolean>,
                    stateZ as MutableState<Boolean>,
                    extra as MutableState<String?>,
                    callback as MutableState<String?>)
                scope.launch { sync.run() }
            }
        }
    }
}
