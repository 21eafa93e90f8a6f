/*
 * Names the kinds of bookshelf by the strings stored for them.
 */
package com.dorbelia.core.models

import java.util.Locale

enum class BookshelfType(val type: String) {
    Standard("standard"),
    Collection("collection"),
    Theme("theme"),
    Genre("genre");

    companion object {
        /**
         * Matches case-insensitively, so "GENRE" gives Genre, and null or unmatched input gives
         * Standard.
         */
        fun from(value: String?): BookshelfType = value?.let { type ->
            entries.firstOrNull {
                it.type.lowercase(Locale.US) == type.lowercase(Locale.US)
            }
        } ?: Standard
    }
}
