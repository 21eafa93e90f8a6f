package app.library2

import app.downloads.Result
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each auth state to the signed-in user's avatar, keeping [AuthSession.userId] in step; the
 * default avatar while signed out or before one is saved.
 */
class AvatarUrlMapper(private val session: AuthSession) : Function<Result<User>, Observable<Avatar>> {
    override fun apply(result: Result<User>): Observable<Avatar> {
        val user = result.value
        session.userId = user?.uid ?: ""
        if (user == null) return Observable.just(Avatar.default)
        return session.getAvatar(user.uid).map { it.value ?: Avatar.default }
    }
}
