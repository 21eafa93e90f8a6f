package app.auth

import android.net.Uri
import app.downloads.Result
import app.projects.ProjectRepository
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.tasks.await

/**
 * Firebase sign-in of the selected project: the signed-in user as a stream and the account
 * operations the repositories call.
 */
class AuthService(val projects: ProjectRepository) {

    val firebaseAuth: FirebaseAuth
        get() = FirebaseAuth.getInstance(projects.firebaseApp)

    /** The signed-in user; Result(null) while signed out. */
    val userSubject: BehaviorSubject<Result<User>> = BehaviorSubject.createDefault(Result(null))

    /** The uid of each signed-in user, once per user. */
    val flow: Observable<String> = userSubject
        .filter { it.value != null }
        .map { it.value!!.uid }
        .distinctUntilChanged()

    private val listener = FirebaseAuth.AuthStateListener { auth ->
        userSubject.onNext(Result(auth.currentUser?.let { toUser(it) }))
    }
    private var listened: FirebaseAuth? = null

    init {
        listen()
        // Another project has its own accounts: follow the auth of the selected one.
        projects.currentProject.subscribe { listen() }
    }

    private fun listen() {
        val auth = firebaseAuth
        if (auth !== listened) {
            listened?.removeAuthStateListener(listener)
            listened = auth
            auth.addAuthStateListener(listener)
        }
    }

    fun currentUser(): User? = firebaseAuth.currentUser?.let { toUser(it) }

    suspend fun signInWithEmail(email: String, password: String): User? =
        firebaseAuth.signInWithEmailAndPassword(email, password).await().user?.let { toUser(it) }

    suspend fun reauthenticate(email: String, password: String) {
        firebaseAuth.currentUser!!.reauthenticate(EmailAuthProvider.getCredential(email, password)).await()
    }

    suspend fun updatePassword(password: String): Boolean {
        firebaseAuth.currentUser!!.updatePassword(password).await()
        return true
    }

    /** The signed-in user, on each sign-in; nothing while signed out. */
    val authenticatedUser: Observable<User> = userSubject.filter { it.value != null }.map { it.value!! }

    /** True while the password is too weak for Firebase's default policy (fewer than 6 characters). */
    fun validatePassword(password: String): Observable<Boolean> = Observable.just(password.length < 6)

    private fun credential(provider: AuthProvider, token: String): AuthCredential = when (provider) {
        AuthProvider.Facebook -> FacebookAuthProvider.getCredential(token)
        else -> GoogleAuthProvider.getCredential(token, null)
    }

    /** Signs in with a Google or Facebook token. */
    fun signInWithIdToken(provider: AuthProvider, idToken: String): Single<User> = rxSingle {
        toUser(firebaseAuth.signInWithCredential(credential(provider, idToken)).await().user!!)
    }

    /** Links the Facebook account of the token to the signed-in user. */
    fun authenticateFacebook(token: String): Single<Boolean> = rxSingle {
        firebaseAuth.currentUser!!.linkWithCredential(credential(AuthProvider.Facebook, token)).await()
        true
    }

    /** Links the Google account of the ID token to the signed-in user. */
    fun authenticateGoogle(token: String): Single<Boolean> = rxSingle {
        firebaseAuth.currentUser!!.linkWithCredential(credential(AuthProvider.Google, token)).await()
        true
    }

    fun signOut() {
        firebaseAuth.signOut()
    }

    private fun toUser(user: FirebaseUser): User = User(
        uid = user.uid,
        displayName = user.displayName ?: "",
        photoURL = user.photoUrl ?: Uri.EMPTY,
        email = user.email ?: "",
        isEmailVerified = user.isEmailVerified,
        providerData = user.providerData.map {
            ProviderData(it.displayName ?: "", it.email ?: "", AuthProvider.from(it.providerId))
        },
        isNewUser = false,
        isAnonymous = user.isAnonymous
    )
}
