package app.library.ui

import androidx.navigation.NavHostController
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted function reference whose call pops one entry from the back stack of the
 * NavHostController held as its receiver. All variant branches do the same pop, so the variant
 * value has no effect on behaviour.
 */
class NavigateBackAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                (receiver as NavHostController).popBackStack()
            }
            1 -> {
                (receiver as NavHostController).popBackStack()
            }
            2 -> {
                (receiver as NavHostController).popBackStack()
            }
            3 -> {
                (receiver as NavHostController).popBackStack()
            }
            4 -> {
                (receiver as NavHostController).popBackStack()
            }
            else -> {
                (receiver as NavHostController).popBackStack()
            }
        }
        // The Boolean from popBackStack is dropped, and Unit is returned so the reference acts as
        // a Unit-returning action.
        return Unit
    }
}
