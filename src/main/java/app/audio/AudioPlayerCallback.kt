/*
 * Turns a finish result or a back press from the player into navigation away from it, and only the
 * finish path also releases the audio session.
 */
package app.audio

import androidx.activity.OnBackPressedCallback
import com.dorbelia.library.MainActivity
import com.dorbelia.library.audio_book.AudioPlayerFragment

/**
 * Type 0 handles the finish result; any other type handles a back press.
 */
data class AudioPlayerCallback(
    private val fragment: AudioPlayerFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Only true reloads the main activity; a null or non-Boolean argument makes this
                // cast throw.
                if (p1 as Boolean) {
                    (fragment.activity as? MainActivity)?.reload()
                }

                fragment.viewModel.audioSession.release()

                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, null)
                fragment.navigateBack()

            }

            else -> {
                p1 as OnBackPressedCallback
                fragment.navigateBack()
            }
        }
    }

}
