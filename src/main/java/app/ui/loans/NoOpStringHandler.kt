/*
 * Accepts any String and does nothing; INSTANCE is a shared one-argument instance.
 */
package app.ui.loans

import kotlin.jvm.internal.Lambda

class NoOpStringHandler(arity: Int) : Lambda<Unit>(arity), (String) -> Unit {
    override fun invoke(value: String) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpStringHandler(1)
    }
}
