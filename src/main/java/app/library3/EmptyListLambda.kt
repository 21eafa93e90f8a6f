package app.library3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

// Lambda: creates a state holding an empty list
class EmptyListLambda(arity: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        // Each call returns a new state object; nothing is cached here.
        return mutableStateOf(emptyList<Any?>(), structuralEqualityPolicy())
    }

}
