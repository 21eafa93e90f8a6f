package app.calls

import app.auth.AuthService
import app.login.signInWithCustomToken
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * The emitter of the account setup's token sign-in (AccountSetupCallbacks case 20, built with
 * [kind] 10): signs [token] in with the selected project's auth (a custom token, as
 * ProfileRepository.signIn does) and emits the signed-in user, or the failure.
 */
class ServiceCall(
    private val kind: Int,
    private val authService: AuthService,
    private val token: String,
) : SingleOnSubscribe<User> {
    override fun subscribe(emitter: SingleEmitter<User>) {
        emitter.setDisposable(
            authService.signInWithCustomToken(token, null).subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        )
    }
}
