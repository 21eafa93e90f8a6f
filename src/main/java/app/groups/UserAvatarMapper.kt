package app.groups

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.RtdbGroupStatsPerson
import app.downloads.Result

class UserAvatarMapper(
    val person: RtdbGroupStatsPerson,
) : Qb.f_2<Result<Avatar>, Pair<String, Avatar>> {

    /**
     * A missing avatar falls back to the default avatar, so every person gets an entry.
     */
    override fun apply_2(avatar: Result<Avatar>): Pair<String, Avatar> {
        return Pair(person.uid, avatar.value ?: Avatar.default)
    }
}
