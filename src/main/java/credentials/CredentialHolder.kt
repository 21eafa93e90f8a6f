package credentials

/** A signed-in credential: the account it belongs to. */
class CredentialHolder(@JvmField val credential: Credential) {
    class Credential(@JvmField val account: Account)

    fun interface Account {
        fun uid(): String
    }
}
