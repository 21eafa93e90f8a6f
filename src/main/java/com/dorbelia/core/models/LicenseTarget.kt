/*
 * Parses a license target string into Person or Group, matching case-insensitively under the US
 * locale, and returns null for a null or unmatched value.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class LicenseTarget(val value: String) {
    Person("person"),
    Group("group");

    companion object {
        fun from(value: String?): LicenseTarget? {
            value?.let {
                return values().find { type ->
                    type.value.lowercase(Locale.US) == value.lowercase(Locale.US)
                }
            }
            return null
        }
    }
}
