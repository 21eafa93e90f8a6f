package session

/** The legacy (MediaSessionCompat) side of a media session. */
class LegacySessionStub(@JvmField val sessionImpl: SessionImpl)
