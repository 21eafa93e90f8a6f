package com.telnetro.core.io

import app.media.ResourceMetadata
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException

/**
 * A fetched resource whose body can be read as bytes or as a stream.
 */
interface ResourceResponse {

    /**
     * The metadata for the response.
     */
    val metadata: ResourceMetadata

    /**
     * Reads the whole body into memory; prefer the stream for large resources.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun asBytes(): ByteArray

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun asInputStream(): InputStream

    /**
     * Aborts the response, freeing up any underlying resources.
     */
    @Throws(IOException::class)
    fun abort()

}
