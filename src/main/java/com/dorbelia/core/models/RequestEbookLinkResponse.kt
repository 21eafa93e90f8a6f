package com.dorbelia.core.models

/**
 * Holds a signed link together with the key it was issued for.
 */
data class RequestEbookLinkResponse(
    val signedLink: String,
    val key: String,
) {
    companion object {
        // Callers test both values for emptiness, so a missing field reads as "".
        fun fromMap(map: Map<String, Any?>) =
            RequestEbookLinkResponse(map["signedLink"] as? String ?: "", map["key"] as? String ?: "")
    }
}
