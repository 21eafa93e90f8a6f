/*
 * Produces a new, structurally compared MutableState on every call: kind 0 starts at 16 and any
 * other kind starts with a string. The two companion instances cover both kinds.
 */
package app.checkout.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

class DefaultValueProvider(
    arity: Int,
    val kind: Int,
) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> mutableStateOf(16, structuralEqualityPolicy())
            else -> mutableStateOf("", structuralEqualityPolicy())
        }

    companion object {
        @JvmField
        val NUMBER_STATE = DefaultValueProvider(0, 0)

        @JvmField
        val TEXT_STATE = DefaultValueProvider(0, 1)
    }
}
