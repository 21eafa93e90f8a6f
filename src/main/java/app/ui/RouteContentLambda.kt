package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.library3.ObservableStateWrapper

/**
 * The join-code graph's joined route (JoinCodeRoutes.CODE_INFO), written from its call in
 * GarraRioNavGraphBuilder: it captures only the graph's frame (layout state, shared bar, message
 * state), so it draws the frame (W.e_2.W) around no content of its own. [kind] 0 is the one call.
 */
class RouteContentLambda(
    val contentState: Any?,
    val screenContent: Any?,
    val stateHolder: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    /** A destination body: (animated scope, back stack entry, composer, changed). */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val composer = p3 as Composer
        val content = composableLambda(composer, 1870392021, true, EmptyContent)
        W.e_2.W(contentState as MutableState<*>, screenContent as ComposableLambda, stateHolder as ObservableStateWrapper, content, composer)
        return Unit
    }

    private object EmptyContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {}
    }
}
