package app.audio

import com.dorbelia.library.audio_book.AudioPlayerFragment

/**
 * Supplies the player setup, states, preferences, owner or view model factory selected by [type].
 */
data class AudioPlayerProvider(
    private val fragment: AudioPlayerFragment,
    private val type: Int,
) : () -> Any? {
    override fun invoke(): Any? = run {
        // Type 3 returns the fragment itself; any type outside 0 to 4 falls back to the view model
        // factory.
        when (type) {
            0 -> fragment.setupPlayer()
            3 -> fragment
            4 -> GroupMigrationState(fragment)
            1 -> KeyCollectState(fragment)
            // Mode 0 makes the preferences private to this app.
            2 -> fragment.requireContext().getSharedPreferences("dorbelia_audio", 0)
            else -> fragment.viewModelFactory
        }
    }
}
