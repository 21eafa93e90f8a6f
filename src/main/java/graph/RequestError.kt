package graph

import java.net.HttpURLConnection

/** The error of a Graph API request: the HTTP status, the error codes and texts of the body. */
class RequestError(
    val requestStatusCode: Int,
    val errorCode: Int,
    val subErrorCode: Int,
    val errorType: String?,
    val errorMessage: String?,
    val errorUserTitle: String?,
    val errorUserMessage: String?,
    val batchRequestResult: Any?,
    val connection: HttpURLConnection?,
    val errorIsTransient: Boolean,
    val exception: Exception? = null,
) {
    /** An error raised on the client side, before or while reading the answer. */
    constructor(exception: Exception?) :
        this(-1, -1, -1, null, exception?.message, null, null, null, null, false, exception)

    override fun toString(): String =
        "{HttpStatus: $requestStatusCode, errorCode: $errorCode, subErrorCode: $subErrorCode, " +
            "errorType: $errorType, errorMessage: ${errorMessage ?: exception?.localizedMessage}}"
}
