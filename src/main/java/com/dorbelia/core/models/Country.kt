/*
 * Maps country codes to supported countries; from() matches codes ignoring case and returns
 * NotSupported for null or unmatched input.
 */
package com.dorbelia.core.models

enum class Country(val code: String) {
    Dk("dk"),
    No("no"),
    Fi("fi"),
    De("de"),
    Se("se"),
    NotSupported("");

    companion object {
        fun from(value: String?): Country {
            if(value == null) return Country.NotSupported

            return Country.entries.firstOrNull { it.code.equals(value, true) } ?: Country.NotSupported
        }
    }
}
