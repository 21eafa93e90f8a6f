package routes

import app.routes.AppRoutes

/**
 * The join-code graph's routes (GarraRioNavGraphBuilder), under the names the graph uses: the
 * found code's preview (NavigationLambda kind 0 opens it for a found code), the joined page, and the
 * shown code (the community's "route" JOIN_CODE_SHOW).
 */
object JoinCodeRoutes {
    const val CODE_ENTRY = AppRoutes.JOIN_CODE_PREVIEW
    const val CODE_INFO = AppRoutes.JOIN_CODE_SUCCESS
    const val CODE_RESULT = AppRoutes.JOIN_CODE_SHOW
}
