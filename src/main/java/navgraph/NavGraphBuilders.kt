package navgraph

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * NavGraphBuilder.composable (navigation-compose) in the form the compiled route builders call it:
 * registers [content], a compiled destination lambda, as the destination for [route]. A composable
 * lambda wrapping the route class (the compiled `new ComposableLambdaImpl(key, true, route)`) has no
 * Function4 type, so it is called through its own four-argument invoke.
 */
object NavGraphBuilders {
    @JvmStatic
    fun composable(builder: NavGraphBuilder, route: String, content: Any) =
        if (content is ComposableLambda) {
            builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
        } else {
            app.login2.addNavigationDestination(builder, route, content)
        }
}
