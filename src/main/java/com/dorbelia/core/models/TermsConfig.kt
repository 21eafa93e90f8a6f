package com.dorbelia.core.models

import org.joda.time.Instant

/**
 * Pairs a terms URL with the Instant it was published.
 */
data class TermsConfig(
    val url: String,
    val published: Instant,
)
