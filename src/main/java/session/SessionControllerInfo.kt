package session

/** A controller connected to a media session. */
class SessionControllerInfo(@JvmField val packageName: String, @JvmField val uid: Int)
