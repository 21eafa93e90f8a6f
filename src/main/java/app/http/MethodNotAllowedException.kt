package app.http

/** A request to the reader's internal host with a method other than GET (405). */
class MethodNotAllowedException(message: String = "Method not allowed") : ClientException(message)
