package app.support2

/** The audio service's callback as its callers name it: Delegate kind 12 (AudioServiceConnection). */
typealias PlaybackCallback = Delegate

val PlaybackCallback.session get() = target
val PlaybackCallback.boundSession get() = payload
fun PlaybackCallback.onPlaybackFailed(e: Exception?) = reportSessionError(e)
