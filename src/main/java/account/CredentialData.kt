package account

/** The credential a user signed in with. */
class CredentialData(@JvmField val provider: String)
