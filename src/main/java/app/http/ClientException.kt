package app.http

/** A request to the reader's internal host that the app cannot answer (a 4xx). */
open class ClientException(message: String) : Exception(message)
