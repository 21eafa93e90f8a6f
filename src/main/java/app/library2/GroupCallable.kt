package app.library2

import io.reactivex.rxjava3.functions.Action
import completion.CompletionEmitter

/**
 * Groups cloud-function callables; [kind] selects the callable.
 */
internal class GroupCallable(
    private val owner: GroupRepository,
    private val params: Map<String, Any?>,
    private val kind: Int,
) : Action {
    /**
     * Kind 0 schedules group deletion; any other kind removes users. The listener kind matches so
     * a failure gets the right fallback message.
     */
    override fun execute(emitter: CompletionEmitter) {
        val o = owner
        val p = params
        when (kind) {
            0 -> o.projects.functions
                .callable("Groups-schedule_group_deletion")
                .call(p)
                .addOnCompleteListener(GroupOperationListener(emitter, o, 0))
            else -> o.projects.functions
                .callable("Groups-remove_users")
                .call(p)
                .addOnCompleteListener(GroupOperationListener(emitter, o, 1))
        }
    }
}
