package account

/** A signed-in user; attach gives the sign-in result of this user with its outcome and credential. */
abstract class BaseUser {
    abstract fun attach(outcome: AuthOutcome?, credential: CredentialData): Any?
}
