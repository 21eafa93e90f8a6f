package app.requests

import app.library2.GroupCardsSource
import app.library2.JoinCodeTaskListener
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * The join-code lookup that AccountSetupCallbacks kind 8 starts once a try has been recorded: it
 * sends [data] to the GarraRio-find_valid callable and hands the outcome to the listener's find
 * branch (a Result, as JoinCodeResultConsumer kind 1 reads it). [code] is the code the user typed
 * (kept for the request it stands for); [kind] is the slot of the compiled lambda group, 10 for
 * this request.
 */
class SimpleEmitter(
    private val owner: GroupCardsSource,
    private val data: Map<String, Any?>,
    private val code: String,
    private val kind: Int
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        owner.projects.functions.getHttpsCallable("GarraRio-find_valid").call(data)
            .addOnCompleteListener(JoinCodeTaskListener(emitter, owner, 1))
    }
}
