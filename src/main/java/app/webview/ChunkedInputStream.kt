package app.webview

import java.io.IOException
import java.io.InputStream
import kotlin.math.min

/**
 * InputStream designed to support fetching binary data with callbacks.
 *
 * This implementation makes it so the binary data is pulled piece by piece as needed, when the
 * InputStream runs out of data it requests more from the `dataSupplier`.
 *
 * The provided input buffer works as the initial data in the stream.
 *
 * When the number of bytes read reaches the `streamLength` the stream will return end of stream (-1).
 */
class ChunkedInputStream(chunk: ByteArray, private val streamLength: Long, private val dataSupplier: () -> ByteArray?): InputStream() {

    /**
     * The chunk currently being served, replaced each time it has been read to the end.
     */
    private var currentChunk: ByteArray = chunk

    private var currentChunkOffset: Int = 0

    private var currentChunkLength: Int = chunk.size

    /**
     * Counts bytes already returned and is compared with streamLength to detect the end of the
     * stream.
     */
    private var totalDataLeft: Int = 0

    private var isClosed = false

    override fun close() {
        super.close()

        isClosed = true
    }

    override fun read(): Int {
        if (isClosed) throw IOException("Input stream has been closed")

        // Ends the stream after streamLength bytes, even if the current chunk still holds data.
        if (totalDataLeft >= streamLength) return -1

        // Check if we need to fetch more data
        if (currentChunkOffset >= currentChunkLength) {
            // Blocks on the supplier for the next chunk; a null result fails the read with an
            // IOException.
            currentChunk = dataSupplier.invoke() ?: throw IOException()
            currentChunkLength = currentChunk.size
            currentChunkOffset = 0
        }

        totalDataLeft++

        return currentChunk[currentChunkOffset++].toInt() and 0xff
    }

    /**
     * Returns at most the bytes left in the current chunk, so a read can be shorter than length
     * without meaning end of stream.
     */
    override fun read(destinationArray: ByteArray, offset: Int, length: Int): Int {
        if (isClosed) throw IOException("Input stream has been closed")

        if (totalDataLeft >= streamLength) return -1

        // Check if we need to fetch more data
        if (currentChunkOffset >= currentChunkLength) {
            currentChunk = dataSupplier.invoke() ?: throw IOException()
            currentChunkLength = currentChunk.size
            currentChunkOffset = 0
        }

        // Copy as much as possible of the length data from the given offset
        val lengthToCopy = min(min(length, currentChunkLength - currentChunkOffset).toLong(), streamLength - totalDataLeft).toInt()

        System.arraycopy(currentChunk, currentChunkOffset, destinationArray, offset, lengthToCopy)

        currentChunkOffset += lengthToCopy
        totalDataLeft += lengthToCopy

        return lengthToCopy
    }
}
