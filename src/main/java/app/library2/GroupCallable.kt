/*
 * Runs a Groups cloud function when its Completable is subscribed, passing params through
 * owner.projects.functions and letting a GroupOperationListener complete or error the emitter from
 * the Task.
 */
package app.library2

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * Groups cloud-function callables; [kind] selects the callable.
 */
internal class GroupCallable(
    private val owner: GroupRepository,
    private val params: Map<String, Any?>,
    private val kind: Int,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // kind 0 schedules group deletion and every other value removes users; the listener gets
        // the matching kind for its error text.
        when (kind) {
            0 -> owner.projects.functions
                .getHttpsCallable("Groups-schedule_group_deletion")
                .call(params)
                .addOnCompleteListener(GroupOperationListener(emitter, owner, 0))
            else -> owner.projects.functions
                .getHttpsCallable("Groups-remove_users")
                .call(params)
                .addOnCompleteListener(GroupOperationListener(emitter, owner, 1))
        }
    }
}
