package session

/** The result code of a session command (0 success, negative codes are errors). */
class SessionResult(@JvmField val resultCode: Int)
