package login

/** The outcome of a third-party sign-in: the provider it went through. */
class SignInResult(val provider: String)
