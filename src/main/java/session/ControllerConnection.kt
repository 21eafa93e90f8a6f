package session

import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo

/** The connection of a controller to a session. */
class ControllerConnection(@JvmField val controller: SessionControllerInfo)
