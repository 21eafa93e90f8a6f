/*
 * Pairs a page number with a word offset, with no logic.
 */
package com.dorbelia.core.models

class BookBite(
    val page: Int,
    val wordOffset: Int
)
