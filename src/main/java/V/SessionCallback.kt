package V

import androidx.media3.session.MediaSession

/**
 * The media session's callback for AudioPlayerService ([kind] 28); it keeps the library's default
 * handling of every controller request.
 */
class SessionCallback(val target: Any?, val kind: Int) : MediaSession.Callback
