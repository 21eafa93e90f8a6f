package app.support2

/**
 * Told by AudioPlayerService when a stream can't be loaded (a null cause: the load limit was
 * reached); [session] is the audio session the service reports to when it stops.
 */
interface PlaybackCallback {
    val session: Any?

    fun onPlaybackFailed(e: Exception?)
}
