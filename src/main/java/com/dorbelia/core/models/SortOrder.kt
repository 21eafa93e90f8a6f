/*
 * Sort directions, each carrying its "asc" or "desc" string.
 */
package com.dorbelia.core.models

enum class SortOrder(val order: String) {
    Asc("asc"),
    Desc("desc")
}
