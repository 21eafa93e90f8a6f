/*
 * Lists highlight colours with their hex codes and maps a stored code back to an entry.
 */
package com.dorbelia.core.models

enum class BookmarkColor(val hexCode: String) {
    Yellow("#FDC62F"),
    Green("#42B968"),
    Pink("#EB577C"),
    ;

    companion object {
        fun from(value: String?): BookmarkColor? {
            if (value == null) return null
            return BookmarkColor.entries.firstOrNull {
                it.hexCode.uppercase() == value.uppercase()
            } ?: Yellow
        }
    }
}
