package com.dorbelia.core.models

/**
 * Result of a custom token login; token and message may be absent.
 */
data class CustomTokenLoginResponse( val success : Boolean,
                                     val token : String?,
                                     val message : String?,
                                     val isNewUser: Boolean,
                                     val code: String?)
