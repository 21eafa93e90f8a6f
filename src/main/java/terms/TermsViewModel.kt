package terms

import androidx.lifecycle.ViewModel
import app.library2.LibraryFunctions
import app.library2.UserRepository
import com.dorbelia.core.models.TermsConfig

/**
 * View model of the terms screen: the terms to show, read from the selected project's Remote Config
 * key "terms", and the user's acceptance, written to the profile through Users-update_user_profile.
 */
class TermsViewModel(private val userRepository: UserRepository) : ViewModel() {

    val termsConfig: TermsConfig
        get() = LibraryFunctions.termsConfigBuilder.apply(userRepository.remoteConfigStream.blockingFirst().all) as TermsConfig

    suspend fun acceptTerms(): Boolean = userRepository.updateUserProfile(mapOf("accepted_terms" to true))
}
