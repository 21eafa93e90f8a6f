package session

import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo

/** An operation a controller command runs on the session player. */
fun interface ControllerPlayerOperation {
    fun run(session: SessionImpl, controller: SessionControllerInfo?)
}
