package auth

/** Resumes a waiting credential request with its result or its error. */
interface CredentialCallbackAdapter {
    fun resumeWithResult(result: Any?)

    fun resumeWithError(error: Any?)
}
