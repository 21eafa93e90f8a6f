/*
 * Enumerates book kinds, each paired with a lowercase lookup string.
 */
package com.dorbelia.core.models

enum class BookType(val type: String) {
    Unknown("unknown"),
    Ebook("ebook"),
    EvmeRia("paper_book"),
    Audiobook("audiobook");

    companion object {
        /**
         * Matching ignores case, so "Paper_Book" gives EvmeRia, and an unmatched or empty string
         * gives Unknown.
         */
        fun from(findValue: String): BookType = BookType.entries.firstOrNull {
            it.type.equals(findValue, ignoreCase = true)
        } ?: Unknown
    }
}
