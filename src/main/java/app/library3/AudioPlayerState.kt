/*
 * Immutable snapshot of audio playback for one material; every field has a default, so
 * AudioPlayerState() is an idle, empty state.
 */
package app.library3

data class AudioPlayerState(
    val materialId: String = "",
    val author: List<String> = listOf(),
    val title: String = "",
    val isPlaying: Boolean = false,
    val currentPosition: Long = 0L,
    val totalDuration: Long = 0L,
    val playbackSpeed: Float = 1.0f,
    val sleepTime: Int = -1,
    @JvmField
    val isOffline: Boolean=false,
    val error: String? = null
)
