/*
 * Turns a stored gender string into a Gender by comparing it case-insensitively under Locale.US. A
 * null or unmatched value becomes Unknown.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class Gender(val value: String) {
    Male("male"),
    Female("female"),
    Other("other"),
    Unknown("unknown");

    companion object {
        fun from(value: String?): Gender {
            return value?.let { entries.firstOrNull { i ->
                i.value.lowercase(Locale.US) == value.lowercase(Locale.US)} } ?: Unknown
        }
    }
}
