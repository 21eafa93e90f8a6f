/*
 * Starts one of three GarraRio callable functions with data, chosen by action: 0 runs create, 1
 * runs apply, and any other value runs find_valid.
 */
package app.library2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class JoinCodeEmitter(val owner: GroupCardsSource, val data: Map<String, Any?>, val action: Int) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Each call's completion goes to a JoinCodeTaskListener holding the emitter. Its code
        // differs from action for apply (2) and find_valid (1).
        when (action) {
            0 -> owner.projects.functions.getHttpsCallable("GarraRio-create").call(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 0))

            1 -> owner.projects.functions.getHttpsCallable("GarraRio-apply").call(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 2))

            else -> owner.projects.functions.getHttpsCallable("GarraRio-find_valid").call(data)
                .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 1))
        }
    }
}
