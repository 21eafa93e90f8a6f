/*
 * Click handler that calls the callback with AppRoutes.MY_LIST when kind is 0 and with
 * AppRoutes.LOANS for every other kind.
 */
package app.checkout.ui

import app.routes.AppRoutes
import app.ui.NavigationLambda

class NavigationClickAction(val callback: NavigationLambda, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (this.kind) {
            0 -> {
                this.callback.invoke(AppRoutes.MY_LIST)
            }
            else -> {
                this.callback.invoke(AppRoutes.LOANS)
            }
        }
    }
}
