package app.profile

import app.library2.UserRepository

class HistoryConsentManager(val viewModel: ProfileViewModel) {

    val keySubject = hc.b_2.w("")
    val valueSubject = hc.b_2.w("")
    val pendingSubject = hc.b_2.w("")
    val errorSubject = hc.b_2.w("")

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
