/*
 * Holds the spilled locals, label and result for a suspended linkEmail call, and re-enters
 * linkEmail with itself on resume.
 */
package app.login

import com.dorbelia.core.models.User
import kotlin.coroutines.Continuation

class StateMachineContinuation(
    val viewModel: LibraryAccountViewModel,
    completion: Continuation<Any?>
) : qc.c(completion) {
    var spilledReceiver: Any? = null
    var org: kotlin.jvm.internal.C_2? = null
    var spilledMap: Map<*, *>? = null
    var token: User? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit flags the label as a resume before control returns to linkEmail.
        label = label or Int.MIN_VALUE
        return viewModel.linkEmail(this)
    }
}
