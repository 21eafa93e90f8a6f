// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** NavController.navigate$default(controller, route, navOptions, extras, mask, null): the static form, reached as NavController.n(...) */
fun NavController.Companion.n(controller: NavController, route: String, navOptions: NavOptions?, mask: Int) {
    controller.navigate(route, if (mask and 0x2 != 0) null else navOptions)
}
