package errors

/**
 * The errors a ResourceProvider declares: a request it cannot serve, a resource it does not hold,
 * and a response it failed to produce.
 */
object ResourceErrors {
    class RequestError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

    class ResourceError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

    class ResponseError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
}
