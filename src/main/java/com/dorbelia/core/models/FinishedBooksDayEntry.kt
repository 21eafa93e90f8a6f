/*
 * Reads one day's finished-book counts from a nullable map.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class FinishedBooksDayEntry(val ebook: Int = 0, val audiobook: Int = 0, val evmeRia: Int = 0) {
    companion object {
        /**
         * The arguments are positional, evmeRia comes from the "paper_book" key, and a null map
         * gives all zeros.
         */
        fun fromMap(data: Map<String, Any?>?) = FinishedBooksDayEntry(
            (data?.get("ebook")).toInt() ?: 0,
            (data?.get("audiobook")).toInt() ?: 0,
            (data?.get("paper_book")).toInt() ?: 0
        )
    }
}
