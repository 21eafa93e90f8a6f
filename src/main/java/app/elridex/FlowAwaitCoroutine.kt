/*
 * This suspending function object holds a BottomSheetScaffoldState, and each invocation calls c on
 * that state's member a.
 */
package app.elridex

import androidx.compose.material.BottomSheetScaffoldState
import app.animation2.a
import app.animation2.c
import kotlinx.coroutines.CoroutineScope

class FlowAwaitCoroutine(
    val store: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.store.a.c()
    }
}
