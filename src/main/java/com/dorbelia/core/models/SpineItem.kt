/*
 * A spine entry with its position, its href and, if present, its table-of-contents item.
 */
package com.dorbelia.core.models

data class SpineItem(val index: Int, val href: String, val tocItem: TocItem?)
