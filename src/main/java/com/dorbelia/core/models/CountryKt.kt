/*
 * Lists the language codes for each country; Norway has two, and any other case, NotSupported
 * included, falls back to "en".
 */
package com.dorbelia.core.models

fun Country.languages() : List<String> {
    return when(this) {
        Country.Dk -> listOf("da")
        Country.No -> listOf("nb","nn")
        Country.Fi -> listOf("fi")
        Country.De -> listOf("de")
        Country.Se -> listOf("sv")
        else -> listOf("en")
    }
}
