/*
 * Groups a display name and email with an AuthProvider value.
 */
package com.dorbelia.core.models

data class ProviderData(
    val displayName: String,
    val email: String,
    val provider: AuthProvider
)
