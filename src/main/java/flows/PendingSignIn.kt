package flows

/** A sign-in waiting for its user: the credential it was made with. */
class PendingSignIn(@JvmField val credential: Any?)
