package app.elridex

import androidx.compose.material.BottomSheetScaffoldState
import app.animation2.a
import app.animation2.c

class FlowAwaitCoroutine(
    val store: BottomSheetScaffoldState,
) : suspend (Hc.D_2) -> Unit {

    /**
     * The scope argument is unused; the call only goes through the store.
     */
    override suspend fun invoke(scope: Hc.D_2) {
        this.store.a.c()
    }
}
