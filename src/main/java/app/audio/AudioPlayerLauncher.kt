/*
 * Function object that starts the fragment's finish-book flow as a coroutine in its lifecycle
 * scope, so the work is cancelled when that lifecycle ends.
 */
package app.audio

import androidx.lifecycle.lifecycleScope
import com.dorbelia.library.audio_book.AudioPlayerFragment
import kotlinx.coroutines.launch

/**
 * Starts [finishBook] in the fragment's lifecycle scope.
 */
data class AudioPlayerLauncher(
    private val fragment: AudioPlayerFragment
) : () -> Unit {
    override fun invoke(): Unit = fragment.run {
        val loan = viewModel.loanFlow.value
        loan?.materialId

        lifecycleScope.launch {
            finishBook()
        }
    }
}
