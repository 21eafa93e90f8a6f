package com.telnetro.core.io

/**
 * A source of bytes that can be read in ranges, such as a publication file: size is its length
 * in bytes, and fetchChunk returns the bytes from start (inclusive) to end (exclusive).
 */
interface RandomAccessDataSource {
    val size: Long

    fun fetchChunk(start: Long, end: Long): ByteArray
}
