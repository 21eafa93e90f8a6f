/*
 * Wraps a single playlist URL string as a response value.
 */
package com.dorbelia.core.models

data class StreamUrlResponse(
    val playlistUrl: String
)
