package com.dorbelia.core.models

/**
 * Holds a signed link together with the key it was issued for.
 */
data class RequestEbookLinkResponse(
    val signedLink: String,
    val key: String,
)
