package session

import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo
import concurrent.PendingFuture

/** A command run on a media session for a controller; the result is a future. */
fun interface SessionCommandTask {
    fun run(session: SessionImpl, controller: SessionControllerInfo?, sequence: Int): Any?
}
