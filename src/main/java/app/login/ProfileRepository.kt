package app.login

import app.downloads.Result
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.User
import kotlinx.coroutines.rx3.await
import app.card.CardSearchRequest
import com.dorbelia.core.models.SearchAffiliationsResult

class ProfileRepository(val viewModel: LibraryAccountViewModel) {

    /**
     * The user is published to resultSubject only after validation completes; a failed await
     * throws before anything is emitted.
     */
    suspend fun signIn(email: String, keepSignedIn: Boolean?): User {
        val user = viewModel.authService.signInWithCustomToken(email, keepSignedIn).await()
        viewModel.resultSubject.onNext(Result(user))
        return user
    }

    suspend fun updateBirthDate(birthDate: String?) {
        // The value is emitted even when null, but the profile is written only for a non-null
        // date.
        viewModel.birthDateInput.subject.onNext(Result(birthDate))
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

    /** The sign-up's user-name step (AccountSetupScreen's updateUserName reference): the display name. */
    suspend fun updateUserName(userName: String): Boolean? = updateDisplayName(userName)

    /** The sign-up's gender step (AccountSetupScreen's updateUserGender reference). */
    suspend fun updateUserGender(gender: Gender?, customName: String?) = updateGender(gender, customName)

    /** The sign-up's birthday step (AccountSetupScreen's updateUserBirthday reference). */
    suspend fun updateUserBirthday(birthDate: String) = updateBirthDate(birthDate)

    /**
     * The libraries a library card belongs to (AccountSetupScreen's searchLibraries reference): the
     * card service's LibraryCards-search_libraries call with the card's number and PIN.
     */
    suspend fun searchLibraries(card: CardSearchRequest): SearchAffiliationsResult =
        viewModel.libraryCardRepository.searchAffiliations(card)

    /**
     * Makes [organizationId] the user's primary affiliation (AccountSetupScreen's pickPrimaryAffiliation
     * reference): the profile's selected organization, set for real (not a dry run).
     */
    suspend fun pickPrimaryAffiliation(organizationId: String) {
        viewModel.profileRepository.setSelectedOrganization(organizationId, false)
    }

    /** Loads the user of a library-card token (the sign-up's signInLibraryCard): a sign-in with it. */
    suspend fun load(token: String): User = signIn(token, null)
}
