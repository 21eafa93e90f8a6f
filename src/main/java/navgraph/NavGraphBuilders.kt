package navgraph

import androidx.navigation.NavGraphBuilder

/**
 * NavGraphBuilder.composable (navigation-compose) in the form the compiled route builders call it:
 * registers [content], a compiled destination lambda, as the destination for [route].
 */
object NavGraphBuilders {
    @JvmStatic
    fun composable(builder: NavGraphBuilder, route: String, content: Any) =
        app.login2.addNavigationDestination(builder, route, content)
}
