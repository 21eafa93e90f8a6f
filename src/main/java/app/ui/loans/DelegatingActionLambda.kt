package app.ui.loans

import kotlin.jvm.internal.Lambda

/**
 * Runs the wrapped [action]; for [caseId] 25 a missing action is skipped.
 */
class DelegatingActionLambda(
    @JvmField val action: (() -> Any?)?,
    @JvmField val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            // A null action is skipped only in case 25. Every other case throws if the action is
            // null.
            25 -> action?.invoke()
            else -> action!!.invoke()
        }
        return Unit
    }
}
