package diagnostics

/** Debug logging (the same logger as logging.Logger). */
typealias Logger = logging.Logger
