package com.telnetro.core.io

import app.media.ByteRangeRequest

/**
 * For specifying options when requesting a resource from a resource provider.
 */
class ResourceRequestOptions(
    /**
     * For specifying what content types are accepted.
     */
    val accept: List<String>? = null,

    /**
     * For specifying a byte range request when fetching a resource.
     */
    val range: ByteRangeRequest? = null
)
