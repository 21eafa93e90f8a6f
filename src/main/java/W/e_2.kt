@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.ui.res (PainterResources_androidKt) and the app's own
// join-code route frame: the first commit's calls stay as written.

package W

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The resources facade: y0 = painterResource(id). */
object e_2 {

    /** painterResource(int, Composer, int); R8 dropped the changed int. */
    @JvmStatic
    fun y0(id: Int, composer: Composer): Painter {
        var result: Painter? = null
        val block: @Composable () -> Unit = { result = painterResource(id) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }

    /**
     * W(state, screenContent, messageState, content, composer): the app's own join-code route frame
     * (ComposeScreenLambda kind 0, LoanScreenContent branch 1, RouteContentLambda): the route's
     * message line (K.h_2.p) over the scaffold.ScreenScaffold frame that AppNavContentLambda kind 0
     * calls by name.
     */
    @JvmStatic
    fun W(
        state: androidx.compose.runtime.MutableState<*>,
        screenContent: androidx.compose.runtime.internal.ComposableLambda,
        messageState: app.library3.ObservableStateWrapper,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: Composer,
    ) {
        K.h_2.p(messageState, composer, 0)
        scaffold.ScreenScaffold.content(0, state, screenContent, content, composer, 0, 1)
    }
}
