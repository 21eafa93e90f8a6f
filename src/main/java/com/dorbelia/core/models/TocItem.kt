/*
 * Holds one table-of-contents entry; every field has a default.
 */
package com.dorbelia.core.models

data class TocItem(
    val label: String = "",
    val href: String = "",
    val level: Int = 1,
)
