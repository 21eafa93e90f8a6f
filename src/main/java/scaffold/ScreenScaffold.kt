package scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The join-code graph's screen frame, written from its compiled calls (AppNavContentLambda kind 0;
 * W.e_2.W for the other join-code routes): the graph's shared [screenContent] (GarraRioScreen's bar)
 * above the route's [content]. The first argument is defaulted by every call (mask bit 1); [state],
 * the graph's layout state, is handed on by the routes and read by no caller.
 */
object ScreenScaffold {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun content(
        variant: Int,
        state: MutableState<*>,
        screenContent: Function2<Composer, Int, Any?>,
        content: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val block: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize()) {
                screenContent(currentComposer, 0)
                content(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (block as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
