package credentials

/** The response of a credential request. */
class CredentialResult(@JvmField val response: Any?)
