package reader.errors

/** A byte range was asked of a resource that can only be served whole (an encrypted one). */
class RangeNotSupportedException : Exception("Range requests are not supported for this resource")
