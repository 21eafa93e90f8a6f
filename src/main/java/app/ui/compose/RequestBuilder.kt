package app.ui.compose

import app.auth.AuthService
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Signs in with [email] and [password] (the profile screen's e-mail sign-in, kind 26) and emits the
 * signed-in user, or the sign-in's failure.
 */
class RequestBuilder(
    private val authService: AuthService,
    private val email: String,
    private val password: String,
    private val kind: Int,
) : SingleOnSubscribe<User> {
    override fun subscribe(emitter: SingleEmitter<User>) {
        authService.firebaseAuth.signInWithEmailAndPassword(email, password)
            .addOnSuccessListener { emitter.onSuccess(authService.currentUser()!!) }
            .addOnFailureListener { emitter.onError(it) }
    }
}
