/*
 * Provides two one-argument join-code callbacks as shared instances. Index 0 accepts a String and
 * returns a Single that emits a Result holding null, whatever the input; any other index accepts a
 * JoinCode and returns Unit.
 */
package app.ui

import app.downloads.Result
import io.reactivex.rxjava3.core.Single
import com.dorbelia.core.models.JoinCode
import kotlin.jvm.internal.Lambda

/**
 * Join code callbacks; `caseIndex` selects which one runs.
 */
class JoinCodeValidator(
    arity: Int,
    private val caseIndex: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast only enforces the argument type; a non-String argument throws
                // ClassCastException.
                value as String
                Single.just(Result(null))
            }
            else -> {
                value as JoinCode
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val validateCode = JoinCodeValidator(1, 0)

        @JvmField
        val ignoreCode = JoinCodeValidator(1, 1)
    }
}
