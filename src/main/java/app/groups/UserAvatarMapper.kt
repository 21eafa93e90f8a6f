/*
 * Pairs a stats person's uid with their avatar, or with Avatar.default when the Result holds none.
 * These pairs make up the entries of GroupPersonsHandler's avatar map.
 */
package app.groups

import io.reactivex.rxjava3.functions.Function

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.RtdbGroupStatsPerson
import app.downloads.Result

class UserAvatarMapper(
    val person: RtdbGroupStatsPerson,
) : Function<Result<Avatar>, Pair<String, Avatar>> {

    override fun apply(avatar: Result<Avatar>): Pair<String, Avatar> {
        return Pair(person.uid, avatar.value ?: Avatar.default)
    }
}
