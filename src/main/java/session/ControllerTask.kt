package session

import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo

/** A task run for one controller of a media session. */
fun interface ControllerTask {
    fun run(controller: SessionControllerInfo?)
}
