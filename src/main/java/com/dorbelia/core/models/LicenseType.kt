/*
 * Parses a license type string into Trial or Premium, matching case-insensitively under the US
 * locale, and returns null for a null or unmatched value.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class LicenseType(val value: String) {
    Trial("trial"),
    Premium("premium");

    companion object {
        fun from(value: String?): LicenseType? {
            value?.let {
                return values().find { type ->
                    type.value.lowercase(Locale.US) == value.lowercase(Locale.US)
                }
            }
            return null
        }
    }
}
