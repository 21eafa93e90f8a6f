package app.profile

import app.library2.UserRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import hc.B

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
        viewModel.container.B(isConsented)
        val subject = viewModel.container
        val repo = viewModel.profileRepository
        repo as UserRepository
        // The server field records revocation, so consent true is sent as false and vice versa.
        val inverted = !isConsented
        subject.B(repo.updateUserProfile(mapOf("revoke_history_consent" to inverted)))
    }
}
