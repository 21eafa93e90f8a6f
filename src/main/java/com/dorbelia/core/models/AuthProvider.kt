/*
 * Names sign-in providers by their provider id strings and parses such strings back into entries.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class AuthProvider(val value: String) {
    Firebase("firebase"),
    Email("password"),
    Google("google.com"),
    Facebook("facebook.com"),
    Apple("apple.com"),
    Microsoft("microsoft.com"),
    Unknown("unknown");

    companion object {
        fun from(value: String?): AuthProvider {
            if (value == null) return Unknown
            // Matching ignores case under US locale rules, so "Google.COM" gives Google, and
            // anything unmatched gives Unknown.
            return entries.find { it.value.lowercase(Locale.US) == value.lowercase(Locale.US) } ?: Unknown
        }
    }
}
