package app.profile

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Single
import app.library2.CardsAction
import com.dorbelia.core.models.LibraryCard

class HistoryConsentManager(val viewModel: ProfileViewModel) {

    /** The profile view model this handler acts for. */
    val profile: ProfileViewModel get() = viewModel

    val keySubject = BehaviorSubject.createDefault("")
    val valueSubject = BehaviorSubject.createDefault("")
    val pendingSubject = BehaviorSubject.createDefault("")
    val errorSubject = BehaviorSubject.createDefault("")

    suspend fun setHistoryConsent(isConsented: Boolean) {
        // The container is set to the requested value first, then overwritten by whatever
        // updateConsent returns.
        viewModel.container.onNext(isConsented)
        val subject = viewModel.container
        val repo = viewModel.profileRepository
        repo
        // The server field records revocation, so consent true is sent as false and vice versa.
        val inverted = !isConsented
        subject.onNext(repo.updateUserProfile(mapOf("revoke_history_consent" to inverted)))
    }

    /**
     * Removes the membership of the library [organizationId] (My libraries screen): its library
     * card is deleted (LibraryCards-delete_cards); the Single gives whether that succeeded.
     */
    fun deleteMembership(organizationId: String): Single<Boolean> =
        Single.create(CardsAction(viewModel.libraryCardService, mapOf("cards" to listOf(mapOf(LibraryCard.LIBRARY_ID to organizationId))), 0))

    /**
     * Changes the password (Login information screen) from the form's fields: signs in again with
     * the current password and sets the new one; true when it succeeded.
     */
    suspend fun changePassword(): Boolean {
        val form = viewModel.statsViewModel
        // The form check (StatsPipelineMapper kind 0): all three at least passwordMinLength long, the new one repeated.
        val fields = listOf(form.primaryText, form.newPassword, form.tertiaryText).map { it.value ?: "" }
        if (StatsPipelineMapper(viewModel, 0).apply(fields.toTypedArray()) != true) return false
        return viewModel.reauthenticateEmail(form.primaryText.value ?: "", form.newPassword.value ?: "")
    }
}
