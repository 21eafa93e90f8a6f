package app.audio

import android.util.Log
import com.dorbelia.library.audio_book.AudioPlayerFragment

/**
 * Marks the current loan's book as finished, reports failures and always releases the audio session.
 */
suspend fun AudioPlayerFragment.finishBook() {
    // The finally releases the session on every exit, including both early returns.
    try {
        val loan = viewModel.loanFlow.value
        if (loan == null) {
            Log.d(logTag, "[finishbook] isbn not found")
            return
        }

        val isbn = loan.materialId
        if (isbn == null) {
            Log.d(logTag, "[finishbook] isbn not found")
            return
        }

        // Any exception from finishing the loan goes to onFailure rather than propagating; the
        // result goes to the finish listener (AudioPlayerCallback type 0), which leaves the player.
        stateListener(viewModel.finishLoan(isbn))
    } catch (e: Exception) {
        errorAction(e)
    } finally {
        viewModel.audioSession.release()
    }
}
