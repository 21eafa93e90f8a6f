package app.http

/** A malformed request to the reader's internal host (400). */
class BadRequestException(message: String = "Bad request") : ClientException(message)
