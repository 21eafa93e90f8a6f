package app.groupstats

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.RtdbGroupStatsPerson

/**
 * Supplies the avatar for a person, falling back to the default avatar.
 */
class StudentAvatarSupplier(
    val person: RtdbGroupStatsPerson?,
    val avatarLoader: (String) -> Nb.e_2?
) : () -> Nb.e_2 {

    override fun invoke(): Nb.e_2 {
        val p = person
        // Falls back when either the person is null or the loader returns null for their uid.
        if (p != null) {
            val avatar = avatarLoader(p.uid)
            if (avatar != null) {
                return avatar
            }
        }
        return Nb.e_2.m(Avatar.Companion.getDefault())
    }
}
