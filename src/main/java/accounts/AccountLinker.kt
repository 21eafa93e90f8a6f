package accounts

import com.dorbelia.core.models.ProviderData
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

/** Unlinks a sign-in provider from the signed-in Firebase user (the settings' provider section). */
class AccountLinker(private val auth: FirebaseAuth) {
    /**
     * Unlinks [provider] from the signed-in user; nothing when no one is signed in. [linked] is the
     * user's linked providers as the section passes them (the unlinked one among them): not read here.
     */
    suspend fun unlink(provider: ProviderData, @Suppress("UNUSED_PARAMETER") linked: List<ProviderData>) {
        auth.currentUser?.unlink(provider.provider.value)?.await()
    }
}
