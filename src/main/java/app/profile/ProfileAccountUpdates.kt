package app.profile

import app.library2.UserRepository
import com.dorbelia.core.models.AuthProvider
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await

/**
 * The profile's account updates as DispatchingFunction2 binds them (kinds 20, 21 and 24): the
 * display name and profile saved through the user repository, and a sign-in provider unlinked
 * from the signed-in Firebase user.
 */
class ProfileAccountUpdater(private val repository: UserRepository) {
    /**
     * Saves [name] as the display name (Users-update_user_profile); the Single gives whether it
     * succeeded. The flag's meaning is not known from its one call (which passes false): it is
     * taken and not used.
     */
    fun updateDisplayName(name: String, @Suppress("UNUSED_PARAMETER") flag: Boolean): Single<Boolean> = rxSingle {
        repository.updateUserProfile(mapOf("display_name" to name))
    }

    /** Saves [name] as the profile's name (Users-update_user_profile); true when it succeeded. */
    suspend fun updateProfile(name: String): Boolean = repository.updateUserProfile(mapOf("name" to name))
}

/** The account updater DispatchingFunction2 kind 20 calls (display name). */
val ProfileViewModel.accountUpdater: ProfileAccountUpdater get() = ProfileAccountUpdater(profileRepository)

/** The profile updater DispatchingFunction2 kind 21 calls. */
val ProfileViewModel.profileUpdater: ProfileAccountUpdater get() = ProfileAccountUpdater(profileRepository)

/**
 * ProfileViewModel.oauth2Unlink (AccountScreen binds it, DispatchingFunction2 kind 24): unlinks
 * [provider] from the signed-in user; false when no one is signed in.
 */
suspend fun ProfileViewModel.oauth2Unlink(provider: AuthProvider): Boolean {
    val user = profileRepository.authService.firebaseAuth.currentUser ?: return false
    user.unlink(provider.value).await()
    return true
}
