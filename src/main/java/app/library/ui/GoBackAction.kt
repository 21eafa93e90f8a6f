/*
 * Function reference that steps back in navigation: when the controller has an entry below the
 * current one it pops the back stack, and when it is at the root it calls onExit instead. Both
 * variant branches run the same steps, so the variant value does not change the outcome.
 */
package app.library.ui

import app.catalog.ActionDispatcher
import androidx.navigation.NavHostController
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Pops the back stack when there is a previous entry, otherwise leaves through [onExit].
 */
class GoBackAction(
    val navController: NavHostController,
    val onExit: ActionDispatcher,
    val variant: Int,
) : FunctionReferenceImpl(
    0,
    kotlin.jvm.internal.Intrinsics.Kotlin::class.java,
    "goBack",
    "SettingsScreen\$goBack(Landroidx/navigation/NavHostController;Lkotlin/jvm/functions/Function0;)V",
    0,
), Function0<Any?> {

    override fun invoke() {
        when (variant) {
            0 -> {
                val exit = onExit
                val controller = navController
                // A null previous entry means the current destination is the only one left, so
                // onExit handles leaving.
                if (controller.previousBackStackEntry != null) {
                    controller.popBackStack()
                } else {
                    exit.invoke()
                }
            }
            else -> {
                val exit = onExit
                val controller = navController
                if (controller.previousBackStackEntry != null) {
                    controller.popBackStack()
                } else {
                    exit.invoke()
                }
            }
        }
    }
}
