package com.dorbelia.services.exceptions

/**
 * Generic exception for missing data.
 */
class DataDoesNotExistException(message: String): Exception(message)
