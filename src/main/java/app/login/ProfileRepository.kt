package app.login

import app.downloads.Result as Event
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.User
import kotlinx.coroutines.rx3.await

class ProfileRepository(val viewModel: LibraryAccountViewModel) {

    /**
     * The user is published to resultSubject only after validation completes; a failed await
     * throws before anything is emitted.
     */
    suspend fun signIn(email: String, keepSignedIn: Boolean?): User {
        val user = viewModel.authService.signInWithCustomToken(email, keepSignedIn).await()
        viewModel.resultSubject.onNext(Event(user))
        return user
    }

    suspend fun updateBirthDate(birthDate: String?) {
        // The value is emitted even when null, but the profile is written only for a non-null
        // date.
        viewModel.birthDateInput.subject.onNext(Event(birthDate))
        if (birthDate != null) {
            viewModel.profileRepository.updateUserProfile(mapOf("birth_date" to birthDate))
        }
    }

    suspend fun updateGender(gender: Gender?, value: String?) {
        if (gender != null) {
            viewModel.profileRepository.updateGender(gender, value)
        }
    }

    /**
     * Returns null without any request when no name is given, otherwise the repository's result.
     */
    suspend fun updateDisplayName(displayName: String?): Boolean? {
        if (displayName == null) {
            return null
        }
        return viewModel.profileRepository.updateUserProfile(mapOf("display_name" to displayName))
    }
}
