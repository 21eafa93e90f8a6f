package app.downloads2

import app.audio.AudioLoanViewModel
import app.support.requireValue
import com.google.firebase.auth.FirebaseAuth
import app.downloads.Result
import kotlinx.coroutines.rx3.awaitFirst

// Returns the value of the first result emitted by the repository's progress query.
class LoanSyncJob(
    private val repository: AudioLoanViewModel
) : suspend () -> Any? {

    /**
     * Suspends until the progress query emits once, then ends without collecting any further
     * values.
     */
    override suspend fun invoke(): Any? {
        // Each call builds a new query with the constant 4, so repeated invocations do not share a
        // flow.
        val uid = FirebaseAuth.getInstance(repository.projects.firebaseApp).currentUser?.uid ?: return null
        val flow = repository.bookProgressRepository.getAudioBookProgressFlow(uid, repository.loanFlow.requireValue().materialId)
        return flow.awaitFirst().value
    }
}
