/*
 * Carries out one action per mode on emitted values: it sets the view model's selected avatar, or
 * writes or deletes a document in the signed-in user's favorite_groups collection, keyed by group
 * id.
 */
package community.groups

import app.downloads.Result
import com.dorbelia.core.models.FavoriteGroup
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.User

// mode 0 selects an avatar, 1 stores a favorite group, any other value deletes one by id.
class GroupCallback(
    private val viewModel: CommunityViewModel,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        // Read from the auth subject's current value; when it or its user is null, the favorite
        // write or delete is skipped.
        val authContext: Result<*>?
        when (mode) {
            0 -> {
                val avatar = any as Avatar
                viewModel.selectedAvatar.value = avatar
            }
            1 -> {
                // The cast throws if the value is not of the type this mode expects.
                val group = any as FavoriteGroup
                val profileRepo = viewModel.profileRepository
                authContext = profileRepo.authService.userSubject.value
                authContext?.let {
                    val userObj = it.value as User?
                    userObj?.let { user ->
                        val uid = user.uid
                        // set stores the group's map under its id, so storing the same group again
                        // replaces that document rather than adding another.
                        profileRepo.firestoreRefs.userDocument(uid)
                            .collection("favorite_groups")
                            .document(group.id)
                            .set(FavoriteGroup.toMap(group))
                    }
                }
            }
            else -> {
                val groupId = any as String
                val profileRepo = viewModel.profileRepository
                authContext = profileRepo.authService.userSubject.value
                authContext?.let {
                    val user = it.value as User?
                    user?.let {
                        val uid = it.uid
                        profileRepo.firestoreRefs.userDocument(uid)
                            .collection("favorite_groups")
                            .document(groupId)
                            .delete()
                    }
                }
            }
        }
    }
}
