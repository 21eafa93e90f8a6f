/*
 * Maps an integer kind to one navigation action on the NavController: either navigating to a fixed
 * route or popping the back stack. Several kinds share an action. Kinds 3, 4, 6, 10, 11, 18, 20
 * and 21 all pop the back stack, kinds 5 and 7 both open login options, and kinds 8, 27 and 28 all
 * open the FEIDE login.
 */
package app.ui.loans

import app.routes.AppRoutes
import app.routes.LoginRoutes
import androidx.navigation.NavController
import androidx.navigation.NavInflater

class NavActionLambda(
    private val navController: NavController,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 to 28 navigate and return Unit. Any other kind does not navigate and instead
        // returns a new NavInflater for this controller.
        when (kind) {
            0 -> navController.navigate(AppRoutes.LOANS)
            1 -> navController.navigate(AppRoutes.RESERVATIONS)
            2 -> navController.navigate(AppRoutes.MY_LIST)
            // The Boolean from popBackStack is dropped, so popping an empty stack fails silently.
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> navController.navigate(LoginRoutes.LOGIN_OPTIONS)
            6 -> navController.popBackStack()
            7 -> navController.navigate(LoginRoutes.LOGIN_OPTIONS)
            8 -> navController.navigate(LoginRoutes.FEIDE_LOGIN)
            9 -> navController.navigate(AppRoutes.PAGES_READ)
            10 -> navController.popBackStack()
            11 -> navController.popBackStack()
            12 -> navController.navigate(AppRoutes.MY_LIBRARIES)
            13 -> navController.navigate(AppRoutes.SETTINGS_BASIC)
            14 -> navController.navigate(AppRoutes.LOGIN_INFORMATION)
            15 -> navController.navigate(AppRoutes.DEVICES)
            16 -> navController.navigate(AppRoutes.SETTINGS_OTHER)
            17 -> navController.navigate(AppRoutes.DEBUG)
            18 -> navController.popBackStack()
            19 -> navController.navigate(AppRoutes.ADD_AFFILIATIONS)
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            22 -> navController.navigate(AppRoutes.ADD_EMAIL_CREDENTIAL)
            23 -> navController.navigate(AppRoutes.CHANGE_PASSWORD)
            24 -> navController.navigate(AppRoutes.ALL_HISTORY_BOOKS)
            25 -> navController.navigate(AppRoutes.SEARCH_QUERY)
            // This kind navigates by the literal route "search", not an AppRoutes constant, so a
            // destination with exactly that route must exist in the graph.
            26 -> navController.navigate("search")
            27 -> navController.navigate(LoginRoutes.FEIDE_LOGIN)
            28 -> navController.navigate(LoginRoutes.FEIDE_LOGIN)
            else -> return NavInflater(navController.context, navController.navigatorProvider)
        }
        return Unit
    }

}
