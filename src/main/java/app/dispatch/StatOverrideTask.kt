package app.dispatch

import app.groups.LoadingState
import app.library2.EvmeRiaCheckoutRepository
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * TaskDispatcher's kind 18, the one the app builds (TaskDispatcher(18, repository, data)): writes a
 * paper-reading stat override through "PaperBooks-write_stat_override" and emits Finished when the
 * call succeeds, its error otherwise.
 */
class StatOverrideTask(
    @JvmField val repository: EvmeRiaCheckoutRepository,
    @JvmField val data: Any?,
) : SingleOnSubscribe<LoadingState> {

    override fun subscribe(emitter: SingleEmitter<LoadingState>) {
        repository.projects.functions.getHttpsCallable("PaperBooks-write_stat_override").call(data)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    emitter.onSuccess(LoadingState.Finished)
                } else {
                    emitter.onError(task.exception ?: Exception(repository.tag + " writeStatOverride"))
                }
            }
    }
}
