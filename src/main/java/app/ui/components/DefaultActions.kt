/*
 * Provides preset no-argument lambdas, each a DefaultActions instance keyed by a fixed mode
 * number, whose invoke returns either Unit or a newly built snapshot state. Callers read a
 * companion field and call it; no instance stores the state it creates.
 */
package app.ui.components

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

/**
 * Shared zero-argument lambdas selected by [mode]; most do nothing, a few create initial state.
 */
class DefaultActions(arity: Int, val mode: Int) : Lambda<Any?>(arity), () -> Any? {
    /**
     * The branch is evaluated on every call, so modes 16 and 18 and the fallback return a distinct
     * state object each time rather than a shared one.
     */
    override fun invoke(): Any? = when (mode) {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> Unit
        // Kind 10 (defaultsAction, which no file uses) is in DefaultActionsUnbuiltKinds.
        11, 12, 13, 14, 15 -> Unit
        // With structural equality, writing a Boolean equal to the current value does not count as
        // a change.
        16 -> mutableStateOf(false, structuralEqualityPolicy())
        17 -> Unit
        // The float-specialized state holds the 0.0f start value without boxing.
        18 -> mutableFloatStateOf(0.0f)
        // Modes 19 to 23 return Unit; any mode not listed, which here includes 10 and 24, falls to
        // the else branch and gets a new false state, like mode 16.
        19, 20, 21, 22, 23 -> Unit
        else -> mutableStateOf(false, structuralEqualityPolicy())
    }

    /**
     * Every instance has Lambda arity 0, matching invoke taking no arguments.
     */
    companion object {
        @JvmField val emptyAction0 = DefaultActions(0, 0)
        @JvmField val emptyAction1 = DefaultActions(0, 1)
        @JvmField val emptyAction2 = DefaultActions(0, 2)
        @JvmField val emptyAction3 = DefaultActions(0, 3)
        @JvmField val emptyAction4 = DefaultActions(0, 4)
        @JvmField val emptyAction5 = DefaultActions(0, 5)
        @JvmField val emptyAction6 = DefaultActions(0, 6)
        @JvmField val emptyAction7 = DefaultActions(0, 7)
        @JvmField val emptyAction8 = DefaultActions(0, 8)
        @JvmField val emptyAction9 = DefaultActions(0, 9)
        /**
         * Mode 10 has no branch of its own, so invoking this returns a new false MutableState from
         * the else branch.
         */
        @JvmField val defaultsAction = DefaultActions(0, 10)
        @JvmField val emptyAction11 = DefaultActions(0, 11)
        @JvmField val emptyAction12 = DefaultActions(0, 12)
        @JvmField val emptyAction13 = DefaultActions(0, 13)
        @JvmField val emptyAction14 = DefaultActions(0, 14)
        @JvmField val emptyAction15 = DefaultActions(0, 15)
        @JvmField val falseStateAction = DefaultActions(0, 16)
        @JvmField val emptyAction17 = DefaultActions(0, 17)
        @JvmField val zeroFloatStateAction = DefaultActions(0, 18)
        @JvmField val emptyAction19 = DefaultActions(0, 19)
        @JvmField val emptyAction20 = DefaultActions(0, 20)
        @JvmField val emptyAction21 = DefaultActions(0, 21)
        @JvmField val emptyAction22 = DefaultActions(0, 22)
        @JvmField val emptyAction23 = DefaultActions(0, 23)
        /**
         * Mode 24 also reaches the else branch, so it behaves like falseStateAction but is a
         * separate instance.
         */
        @JvmField val secondFalseStateAction = DefaultActions(0, 24)
    }
}
