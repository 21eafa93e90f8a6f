package app.downloads2

import app.audio.AudioLoanViewModel
import app.data.ProgressQuery
import app.downloads.Result
import app.flow.Flows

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
        val flow = ProgressQuery(repository.bookProgressRepository, 4).asFlow()
        val value = Flows.first(flow)
        // Throws ClassCastException if the first emission is not a Result.
        return (value as Result).value
    }
}
