/*
 * Turns one untyped argument into an action on the stored NavController. kind chooses how the
 * argument is cast and which route string is built from it. Most kinds navigate and return Unit,
 * while kinds 7 and 8 only return a Boolean. If the argument's type does not match the kind, the
 * cast throws ClassCastException.
 */
package app.ui

import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.routes.AppRoutes
import app.routes.LoginRoutes
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import settle.n_2

// One class shared by several one-argument callbacks; kind selects which one runs.
@Suppress("unused")
class NavigationLambda(
    val navigator: NavController,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                // The JoinCode is only cast to check its type; the route does not use it.
                argument as JoinCode
                navigator.navigate(AppRoutes.JOIN_CODE_PREVIEW)
                Unit
            }
            1 -> {
                val shelf = argument as StandardBookshelf
                // For example, a shelf id of 42 navigates to "library/shelf/42". Kinds 2 and 3
                // build routes the same way under theme and genre.
                navigator.navigate("library/shelf/${shelf.id}")
                Unit
            }
            2 -> {
                val shelf = argument as ThemeBookshelf
                navigator.navigate("library/theme/${shelf.id}")
                Unit
            }
            3 -> {
                val shelf = argument as GenreShelf
                navigator.navigate("library/genre/${shelf.id}")
                Unit
            }
            4 -> {
                // The string is used directly as the route, with no prefix added.
                val route = argument as String
                navigator.navigate(route)
                Unit
            }
            5 -> {
                // Kinds 5 and 6 behave identically; navigation happens only when isFocused is true,
                // otherwise the callback does nothing.
                val focusState = argument as FocusState
                if (focusState.isFocused) {
                    navigator.navigate(LoginRoutes.LOGIN_SIGN_UP)
                }
                Unit
            }
            6 -> {
                val focusState = argument as FocusState
                if (focusState.isFocused) {
                    navigator.navigate(LoginRoutes.LOGIN_SIGN_UP)
                }
                Unit
            }
            7 -> {
                // Kind 7 navigates nowhere and has no side effect; it only answers the lookup.
                val destination = argument as NavDestination
                // These kinds return a Boolean rather than Unit: true when destination.id is not
                // yet a key in navigator.n_2.
                navigator.n_2.containsKey(destination.id).not()
            }
            8 -> {
                val destination = argument as NavDestination
                navigator.n_2.containsKey(destination.id).not()
            }
            9 -> {
                val type = argument as SearchRequestType
                // The value of type.name is inserted into the route as it is.
                navigator.navigate("about_book/shelf/${type.name}")
                Unit
            }
            10 -> {
                val uid = argument as String
                // For example, uid "abc" navigates to "group_overview/student_details/abc".
                navigator.navigate("group_overview/student_details/$uid")
                Unit
            }
            else -> {
                // Any kind not matched above lands here, including every value above 10. It adds
                // "/PaperBooks" after the uid, so "abc" gives
                // "group_overview/student_details/abc/PaperBooks".
                val uid = argument as String
                navigator.navigate("group_overview/student_details/$uid/PaperBooks")
                Unit
            }
        }
    }
}
