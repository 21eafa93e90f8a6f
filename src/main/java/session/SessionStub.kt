package session

/** The side of a media session that controllers call. */
class SessionStub(@JvmField val sessionImpl: SessionImpl)
