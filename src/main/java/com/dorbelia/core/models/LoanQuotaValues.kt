/*
 * Per-format loan quota counts read from a map, using 0 wherever the conversion yields null.
 */
package com.dorbelia.core.models

import app.downloads.toLong

public data class LoanQuotaValues(
    val audiobook: Long,
    val ebook: Long
) {
    public companion object {
        public fun fromMap(data: Map<String, Any?>): LoanQuotaValues {
            return LoanQuotaValues(
                audiobook = data["audiobook"].toLong() ?: 0,
                ebook = data["ebook"].toLong() ?: 0
            )
        }
    }
}
