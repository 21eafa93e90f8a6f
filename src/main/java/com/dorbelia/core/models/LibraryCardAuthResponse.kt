/*
 * Holds a token and a validity flag, each possibly absent.
 */
package com.dorbelia.core.models

data class LibraryCardAuthResponse(val token: String?, val valid: Boolean?)
