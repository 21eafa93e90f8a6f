/*
 * Provides two fixed navigation-option lambdas of one type. Variant 0 does nothing, and any other
 * variant configures a NavOptionsBuilder to pop up to AppRoutes.MANUALLY_ADD.
 */
package app.checkout.ui

import androidx.navigation.NavOptionsBuilder
import app.routes.AppRoutes
import kotlin.jvm.internal.Lambda

class NavOptionsAction(arity: Int, private val variant: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    companion object {
        val NoOp = NavOptionsAction(1, 0)
        val PopUpToManuallyAddRoute = NavOptionsAction(1, 1)
    }

    override fun invoke(p0: Any?) {
        when (variant) {
            // Ignores the reader state it receives.
            0 -> Unit
            else -> {
                // Throws ClassCastException if the argument is not a NavOptionsBuilder.
                val builder = p0 as NavOptionsBuilder
                builder.popUpTo(AppRoutes.MANUALLY_ADD)
            }
        }
    }
}
