package account

/** The outcome of a sign-in: whether the user is new, and the provider profile. */
class AuthOutcome(@JvmField val isNewUser: Boolean, @JvmField val profile: Map<String, Any?>?)
