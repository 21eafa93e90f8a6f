/*
 * Supplies the avatar stream for a group stats person: the loader's Observable for the person's
 * uid when both exist, otherwise a one-item Observable of Avatar.default.
 */
package app.groupstats

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.RtdbGroupStatsPerson
import io.reactivex.rxjava3.core.Observable

class StudentAvatarSupplier(
    val person: RtdbGroupStatsPerson?,
    val avatarLoader: (String) -> Observable<*>?
) : () -> Observable<*> {

    override fun invoke(): Observable<*> {
        val person = person
        if (person != null) {
            val avatar = avatarLoader(person.uid)
            if (avatar != null) {
                return avatar
            }
        }
        return Observable.just(Avatar.default)
    }
}
