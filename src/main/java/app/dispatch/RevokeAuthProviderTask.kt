package app.dispatch

import app.library2.UserRepository
import bridge.EmitterCompletionListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * TaskDispatcher's kind 19, the one the app builds (Completable.create(TaskDispatcher(19, repository,
 * params))): calls "Users-revoke_auth_provider" with the params and completes when the call does.
 */
class RevokeAuthProviderTask(
    @JvmField val repository: UserRepository,
    @JvmField val params: Map<*, *>,
) : CompletableOnSubscribe {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: CompletableEmitter) {
        (repository.authService.projects.functions.getHttpsCallable("Users-revoke_auth_provider").call(params) as Task<Any?>)
            .addOnCompleteListener(EmitterCompletionListener(emitter, 24))
    }
}
