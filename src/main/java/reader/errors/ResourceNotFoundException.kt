package reader.errors

/** A resource of the publication cannot be served; [message] names what was missing. */
class ResourceNotFoundException(message: String?) : Exception(message)
