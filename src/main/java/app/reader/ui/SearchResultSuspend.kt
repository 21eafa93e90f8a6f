/*
 * Opens a search result inside a coroutine in three steps: navigateTo with the result's locator,
 * then hideSheet with the sheet objects, then, if a highlighter is present, highlight with just
 * this result. label tracks which suspending call was made last (1 after navigation, 2 after
 * highlighting). A resume therefore picks up after that call without repeating the earlier steps.
 * invoke builds a fresh instance via create and starts it.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import app.reader.SearchHighlighter
import app.runtime.getValue
import com.telnetro.readingsystem.base.SearchResultItem
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Navigates to a search result, hides the sheet and highlights the result. */
class SearchResultSuspend(
    navigateTo: Function3<Any?, Any?, Any?, Any?>,
    val item: SearchResultItem,
    val scope: kotlinx.coroutines.CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val sheetVisibleState: MutableState<Any?>,
    val highlighterState: MutableState<Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val navigateTo: Any = navigateTo

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return SearchResultSuspend(
            navigateTo as Function3<Any?, Any?, Any?, Any?>, item, scope, sheetState, sheetVisibleState,
            highlighterState, completion as kotlin.coroutines.Continuation<Any?>
        )
    }

    override fun invoke(coroutineScope: Any?, completion: Any?): Any? {
        return (create(coroutineScope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as SearchResultSuspend).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val item = this.item
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                com.bumptech.glide.c.x0(result)
                // A resume after highlight returns here, before reaching hideSheet, so the sheet
                // is not hidden a second time.
                return Unit
            }
            com.bumptech.glide.c.x0(result)
        } else {
            com.bumptech.glide.c.x0(result)
            val locator = item.locator
            label = 1
            if ((navigateTo as Function3<Any?, Any?, Any?, Any?>).invoke(locator, null, this) === suspended) {
                return suspended
            }
        }
        hideSheet(scope, sheetState, sheetVisibleState)
        // Read only after navigation has finished, so whichever highlighter is current at that
        // moment is used. A null highlighter ends the coroutine without highlighting.
        val highlighter = highlighterState.getValue() as SearchHighlighter?
        if (highlighter != null) {
            val results = listOf(item)
            label = 2
            // The list holds only this one result. A suspension here resumes into the state 2
            // branch.
            if (highlighter.highlight(results, true, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
