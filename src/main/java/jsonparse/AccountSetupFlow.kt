package jsonparse

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.res.painterResource as resourcePainter

/**
 * Shared helpers that hand-written compiled Compose calls through this name: the drawable painter
 * (Compose's painterResource, under the spellings its callers use) and the snackbar. The screens'
 * own composables called under this name are not declared anywhere in the tree yet.
 */
object AccountSetupFlow {
    /** The painter of drawable [id] (Compose's painterResource), run with [composer]. */
    @JvmStatic
    fun painter(id: Int, composer: Composer): Painter {
        val call: @Composable () -> Painter = { resourcePainter(id) }
        @Suppress("UNCHECKED_CAST")
        return (call as (Composer, Int) -> Painter).invoke(composer, 0)
    }

    @JvmStatic
    fun loadPainter(id: Int, composer: Composer): Painter = painter(id, composer)

    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = painter(id, composer)

    /** Shows [message] in the scaffold's snackbar, from a coroutine started in [scope]. */
    @JvmStatic
    fun showSnackBar(scope: CoroutineScope, scaffoldState: ScaffoldState, message: String) {
        scope.launch { scaffoldState.snackbarHostState.showSnackbar(message) }
    }
}
