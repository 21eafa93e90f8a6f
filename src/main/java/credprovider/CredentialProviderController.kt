package credprovider

/** Runs one credential request; its callback receives the outcome. */
interface CredentialProviderController {
    fun getCallback(): Any?
}
