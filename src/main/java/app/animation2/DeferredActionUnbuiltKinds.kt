package app.animation2

import app.books.BorrowedBookSummary
import app.home.LoanViewModel
import app.overlay.InteractiveOverlay
import app.paging2.LoanPagingSource
import app.reader2.TelnetroView
import app.webview.BridgeAction
import app.compose.StateHolder

/**
 * The kinds of DeferredAction (DeferredAction.kt) that nothing constructs, as the first commit has
 * them. Kept out.
 * Zero-argument action whose behaviour is chosen by [kind]:
 * - 0: stores the overlay on a [TransitionState]
 * - 1: drops the items of a finished key and invalidates the registry's scope
 * - 2: creates a [StateObserver]
 * - 3: posts a bridge action, then runs the given callback
 * - else: creates the "my_loans_source" paging source, registers it and returns it
 */
class DeferredActionUnbuiltKinds(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as TransitionState).overlay = payload as InteractiveOverlay
                Unit
            }

            1 -> {
                val state = payload as EngineRegistry
                val key = target as ItemKey
                // When the key is still the current one, its items stay and the scope is not
                // invalidated.
                if (key != state.current) {
                    // Items are removed before invalidating, so the next pass sees the reduced
                    // list.
                    state.items.removeAll(KeyMatcher(key, 1))
                    state.scope?.invalidate()
                }
                Unit
            }

            // Returns the new observer instead of Unit, so callers get a value only from this
            // branch and the paging branch.
            2 -> StateObserver(target as StateHolder, payload as (Any?) -> Any?)

            3 -> {
                val view = target as TelnetroView
                val bridge = view.bridge
                // The bridge action is posted before the callback runs, so the callback runs after
                // it is queued.
                bridge.post(BridgeAction(bridge, 0))
                (payload as (() -> Unit)).invoke()
                Unit
            }

            else -> throw IllegalStateException("kind $kind")
        }
    }
}
