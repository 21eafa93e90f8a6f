/*
 * A no-argument action whose kind picks one of two reader steps. Kind 0 stops the countdown and
 * opens the pages-read route, and any other kind goes back to the reader route and clears the
 * remaining seconds.
 */
package app.checkout.ui

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.evmeria.EvmeRiaReaderViewModel
import app.routes.AppRoutes

class ReaderNavigationAction(
    private val navController: NavController,
    private val viewModel: EvmeRiaReaderViewModel,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Stop the running countdown before leaving the reader.
                viewModel.countDownTimer.cancel()
                navController.navigate(AppRoutes.PAGES_READ, navOptions(NavOptionsAction.PopUpToManuallyAddRoute))
            }
            else -> {
                // The second argument is false, so the reader route itself stays on the stack.
                navController.popBackStack("paper_book_reader", false)
                // Emitting 0 updates every screen that subscribes to remainingSeconds.
                viewModel.remainingSeconds.onNext(0L)
            }
        }
    }
}
