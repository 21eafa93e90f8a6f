package app.library2

import io.reactivex.rxjava3.core.Observable
import com.dorbelia.core.models.Avatar
import app.auth.AuthService
import app.auth.FirestorePaths
import app.downloads.Result
import app.ui.compose.transformFlow

/**
 * Session state for repositories: the Firestore path builder and the current `userId`,
 * fed by a subscription to [AuthService.authStates].
 */
public class AuthSession internal constructor(
    authService: AuthService,
    firestoreRefs: FirestorePaths,
) {
    /** Firestore path builder. */
    @JvmField public val firestoreRefs: FirestorePaths = firestoreRefs

    /**
     * Starts empty and is replaced only from inside this class, so readers see an empty id until
     * the auth stream first delivers a state.
     */
    @JvmField public var userId: String = ""

    /** Subscription to the auth-state stream. */
    public val authSubscription: Observable<Avatar> =
        authService.userSubject.switchMap(AvatarUrlMapper(this))

    /** The avatar of user [uid] (application_data/avatars/{uid}), Result(null) while there is none. */
    public fun getAvatar(uid: String): Observable<Result<Avatar>> =
        transformFlow(firestoreRefs.avatarDocument(uid), AvatarFactoryRef(Avatar))
}
