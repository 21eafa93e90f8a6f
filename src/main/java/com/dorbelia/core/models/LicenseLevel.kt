/*
 * Turns a license level string into an enum, matching case-insensitively under the US locale and
 * falling back to Basic when nothing matches.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class LicenseLevel(val type: String) {
    Trial("trial"),
    Premium("premium"),
    Basic("basic"),
    Demo("demo"),
    Covid19("covid-19");

    companion object {
        fun from(findValue: String): LicenseLevel = LicenseLevel.values().find {
            it.type.lowercase(Locale.US) == findValue.lowercase(Locale.US)
        } ?: Basic
    }
}
