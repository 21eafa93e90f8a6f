/*
 * Supplies the initial value for a caller on each invocation, chosen by kind: kinds 0 to 3 each
 * return a new MutableState holding a boolean, and any other kind returns the Int 1.
 */
package app.main

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableStateOf

/**
 * A lambda that creates a boolean state, or returns 1, depending on [kind].
 */
class DefaultValueSupplier(
    arity: Int, private val kind: Int
) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Each supplier is a single shared instance, but every invoke builds a fresh state, so callers
     * never share one state through it.
     */
    companion object {
        val defaultTrue: Function0<Any> = DefaultValueSupplier(0, 0)
        val defaultFalse: Function0<Any> = DefaultValueSupplier(0, 1)
        val defaultFalse2: Function0<Any> = DefaultValueSupplier(0, 2)
        val defaultFalse3: Function0<Any> = DefaultValueSupplier(0, 3)
        val defaultOne: Function0<Any> = DefaultValueSupplier(0, 4)
    }

    public override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(true)
        1 -> mutableStateOf(false)
        // Kinds 1, 2 and 3 behave the same, each yielding a new state holding false.
        2 -> mutableStateOf(false)
        3 -> mutableStateOf(false)
        else -> 1
    }

}
