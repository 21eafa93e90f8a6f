package com.telnetro.core.io

import app.media.ResourceMetadata
import java.io.InputStream

/** A resource fetched from a [ResourceProvider]: its metadata and its bytes. */
interface ResourceResponse {
    val metadata: ResourceMetadata

    /** Stops reading the resource. */
    fun abort()

    fun asBytes(): ByteArray

    fun asInputStream(): InputStream
}
