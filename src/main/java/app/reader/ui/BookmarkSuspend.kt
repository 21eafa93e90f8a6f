/*
 * Calls a suspendable action with the bookmark inside a coroutine and, once the action has
 * returned or resumed, passes scope, sheetState and sheetVisibleState to hideSheet. invoke builds
 * a fresh instance through create and starts it with invokeSuspend. label records whether the
 * action has already been called, so a resume after suspension goes straight on to hideSheet.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import com.dorbelia.core.models.BookmarkV2
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs the bookmark action and hides the sheet afterwards. */
class BookmarkSuspend(
    action: Function2<Any?, Any?, Any?>,
    val bookmark: BookmarkV2,
    val scope: kotlinx.coroutines.CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val sheetVisibleState: MutableState<Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the action call and 1 after it; any other value makes invokeSuspend throw.
     */
    var label: Int = 0
    val action: Any = action

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return BookmarkSuspend(action as Function2<Any?, Any?, Any?>, bookmark, scope, sheetState, sheetVisibleState, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(coroutineScope: Any?, completion: Any?): Any? {
        return (create(coroutineScope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as BookmarkSuspend).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.c.x0(result)
        } else {
            com.bumptech.glide.c.x0(result)
            // Set before the call so that, if the action suspends, the later resume takes the
            // state 1 branch and does not call the action a second time.
            label = 1
            // this is passed as the continuation. A COROUTINE_SUSPENDED result is returned to the
            // caller, and hideSheet waits for the resume.
            if ((action as Function2<Any?, Any?, Any?>).invoke(bookmark, this) === suspended) {
                return suspended
            }
        }
        hideSheet(scope, sheetState, sheetVisibleState)
        return Unit
    }
}
