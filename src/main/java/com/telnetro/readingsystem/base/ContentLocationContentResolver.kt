package com.telnetro.readingsystem.base

/**
 * textLength is an upper bound. Near the start or end of the content, fewer characters may be
 * returned.
 */
interface ContentLocationContentResolver {
    /**
     * Fetches full text of the location.
     *
     * @return the full text of the location.
     */
    suspend fun fetchTextContent(): String

    /**
     * Fetches text before the location.
     *
     * @param textLength the maximum number of characters before the location should be fetched.
     *
     * @return text content before the location.
     */
    suspend fun fetchTextContentBefore(textLength: Int): String

    /**
     * Fetches text after the location.
     *
     * @param textLength the maximum number of characters after the location should be fetched.
     *
     * @return text content after the location.
     */
    suspend fun fetchTextContentAfter(textLength: Int): String
}
