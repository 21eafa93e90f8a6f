package session

/** The connection of a controller to a session. */
class ControllerConnection(@JvmField val controller: SessionControllerInfo)
