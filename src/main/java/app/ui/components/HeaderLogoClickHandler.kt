package app.ui.components

import com.dorbelia.library.R
import com.dorbelia.library.navigation.NavBridge

/**
 * Navigates back to a logo target by popping the back stack without removing the destination
 * reached.
 */
class HeaderLogoClickHandler(private val navBridge: NavBridge) : () -> Unit {

    override fun invoke() {
        val nav = navBridge.navController
        // falls back to the second destination when the first one is not on the back stack
        if (!nav.popBackStack(R.id.home, false)) {
            nav.popBackStack(R.id.libraryCollectionFragment, false)
        }
    }

    /** The header's name for the same click. */
    fun onLogoClick() = invoke()
}
