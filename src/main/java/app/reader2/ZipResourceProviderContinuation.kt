package app.reader2

/** Resumes the creation of a zip resource provider on the reading system engine. */
class ZipResourceProviderContinuation(private val ownerRef: ReadingSystemEngineImpl) {
    /**
     * Both arguments are passed as null, so the provider is created without the optional inputs
     * those parameters accept.
     */
    suspend fun invokeSuspend(): Any =
        ownerRef.createZipResourceProvider(null, null)
}
