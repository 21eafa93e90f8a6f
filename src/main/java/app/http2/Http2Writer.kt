/*
 * Writes HTTP/2 frames to the given sink. headers() HPACK-encodes a list of name/value pairs into
 * a private buffer, using the static table, the encoder's dynamic table or literal strings for
 * each pair. It then drains that whole buffer into one HEADERS frame, followed by CONTINUATION
 * frames when needed. writeFrameHeader() puts a 9-byte header before each frame. close() marks the
 * writer closed and closes the sink, after which headers() throws.
 */
package app.http2

import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import kotlin.math.min
import okio.Buffer
import okio.BufferedSink

class Http2Writer(private val sink: BufferedSink) : Closeable {
    private val hpackBuffer = Buffer()
    private val hpackWriter = HeaderEncoder(hpackBuffer)

    /**
     * Largest frame payload allowed: 0x4000 is 16384 bytes, the HTTP/2 default frame size.
     */
    private var maxFrameSize = 0x4000
    var closed: Boolean = false
        private set

    /**
     * Writes the 9-byte frame header: a 24-bit big-endian length, the type, the flags and a 31-bit
     * stream id. For example, length 300 is written as 0x00, 0x01, 0x2C.
     */
    fun writeFrameHeader(streamId: Int, length: Int, type: Byte, flags: Byte) {
        if (Http2Logging.logger.isLoggable(Level.FINE)) {
            Http2Logging.logger.fine(Http2Frames.frameLog(false, streamId, length, type, flags))
        }
        // Both checks run before any byte is written, so a rejected header leaves nothing in the
        // sink.
        require(length <= maxFrameSize) { "FRAME_SIZE_ERROR length > $maxFrameSize: $length" }
        // The top bit of a stream id is reserved, so any negative Int is rejected.
        require(streamId and 0x80000000.toInt() == 0) { "reserved bit set: $streamId" }
        sink.writeByte(length ushr 16 and 0xff) // Length.
        sink.writeByte(length ushr 8 and 0xff)
        sink.writeByte(length and 0xff)
        sink.writeByte(type.toInt() and 0xff)
        sink.writeByte(flags.toInt() and 0xff)
        sink.writeInt(streamId and 0x7fffffff) // Stream ID.
    }

    /**
     * Sets the flag before closing the sink, so a later headers() call fails with IOException
     * instead of writing to a closed sink.
     */
    @Synchronized
    override fun close() {
        closed = true
        sink.close()
    }

    /** Encodes the header block and writes it as one HEADERS frame followed by CONTINUATION frames as needed. */
    @Throws(IOException::class)
    fun headers(outFinished: Boolean, streamId: Int, headerBlock: ArrayList<AccessTokenAppIdPair>) {
        if (closed) throw IOException("closed")
        val maxFrameSize = maxFrameSize
        val hpackWriter = hpackWriter
        for (i in headerBlock.indices) {
            val header = headerBlock[i]
            // Names are lowercased before lookup because the table entries they are compared with
            // are lowercase.
            val name = header.name.toAsciiLowercase()

            // staticIndex is a zero-based table position, or -1 when absent. HPACK indices are
            // one-based, hence the +1 below.
            val staticIndex = GoogleAuthHelper.NAME_TO_FIRST_INDEX.getOrDefault(name, -1)
            var nameIndex: Int
            val value = header.value
            var headerIndex: Int
            // From here on, nameIndex holds a full name-and-value match and headerIndex a
            // name-only match; -1 means no match.
            if (staticIndex == -1) {
                headerIndex = -1
                nameIndex = headerIndex
            } else {
                nameIndex = staticIndex + 1
                // For one-based indices 2 to 7, the entry after the first one for a name is also
                // checked. For example, staticIndex 1 gives nameIndex 2. If only table[2] has the
                // value, headerIndex becomes 2 and nameIndex becomes 3 through the post-increment.
                if (nameIndex in 2..7) {
                    // Only search a subset of the static header list.
                    if (GoogleAuthHelper.STATIC_HEADER_TABLE[staticIndex].value == value) {
                        headerIndex = nameIndex
                    } else if (GoogleAuthHelper.STATIC_HEADER_TABLE[nameIndex].value == value) {
                        headerIndex = nameIndex++
                    } else {
                        // The name matched but neither value did, so only the name can be reused.
                        headerIndex = nameIndex // As in the header name.
                        nameIndex = -1
                    }
                } else {
                    // Outside 2 to 7 only the name is reused; the value is never compared here.
                    headerIndex = nameIndex
                    nameIndex = -1
                }
            }
            if (nameIndex == -1) {
                // Scan the dynamic table
                for (j in hpackWriter.nextHeaderIndex + 1 until (hpackWriter.dynamicTable as Array<AccessTokenAppIdPair?>).size) {
                    if ((hpackWriter.dynamicTable as Array<AccessTokenAppIdPair?>)[j]!!.name == name) {
                        if ((hpackWriter.dynamicTable as Array<AccessTokenAppIdPair?>)[j]!!.value == value) {
                            nameIndex = j - hpackWriter.nextHeaderIndex + GoogleAuthHelper.STATIC_HEADER_TABLE.size
                            break
                        } else if (headerIndex == -1) {
                            headerIndex = j - hpackWriter.nextHeaderIndex + GoogleAuthHelper.STATIC_HEADER_TABLE.size
                        }
                    }
                }
            }

            // Indexed field: a 7-bit integer prefix with the high bit 0x80 set.
            if (nameIndex != -1) {
                // Indexed header field.
                hpackWriter.writeInt(nameIndex, 0x7f, 0x80)
            } else if (headerIndex == -1) {
                // Literal indexed header field, new name.
                (hpackWriter.out as Buffer)
                    .writeByte(0x40)
                hpackWriter.writeByteString(name)
                hpackWriter.writeByteString(value)
                hpackWriter.insertIntoDynamicTable(header)
            } else if (name.startsWith(GoogleAuthHelper.PSEUDO_PREFIX) && AccessTokenAppIdPair.TARGET_AUTHORITY != name) {
                // Pseudo header with an indexed name: written without adding it to the dynamic table.
                hpackWriter.writeInt(headerIndex, 0xf, 0)
                hpackWriter.writeByteString(value)
            } else {
                // Literal with an indexed name: a 6-bit prefix with pattern 0x40, then the value.
                // The pair is also added to the dynamic table.
                hpackWriter.writeInt(headerIndex, 0x3f, 0x40)
                hpackWriter.writeByteString(value)
                hpackWriter.insertIntoDynamicTable(header)
            }
        }

        // Frame type 1 is HEADERS and 9 is CONTINUATION; flag 0x4 ends the header block, 0x1 ends the stream.
        val source = hpackBuffer
        // With maxFrameSize 16384 and 40000 encoded bytes, this writes HEADERS 16384 (flags 0, or
        // 1 if outFinished), then CONTINUATION 16384 (flags 0), then CONTINUATION 7232 (flags 4).
        // An empty block gives a single HEADERS frame with length 0 and flag 4.
        var byteCount = source.size
        var length = min(maxFrameSize.toLong(), byteCount).toInt()
        var type: Byte = 1
        // END_HEADERS (4) goes on the HEADERS frame only when the whole block fits. END_STREAM (1)
        // is only ever set on the HEADERS frame.
        var flags = if (byteCount == length.toLong()) 4 else 0
        if (outFinished) flags = flags or 1
        writeFrameHeader(streamId, length, type, flags.toByte())
        sink.write(source, length.toLong())

        // Each pass takes at most maxFrameSize bytes, and only the frame that empties the buffer
        // gets flag 4.
        if (byteCount > length) {
            byteCount -= length.toLong()
            while (byteCount > 0L) {
                length = min(maxFrameSize.toLong(), byteCount).toInt()
                byteCount -= length.toLong()
                type = 9
                flags = if (byteCount == 0L) 4 else 0
                writeFrameHeader(streamId, length, type, flags.toByte())
                sink.write(source, length.toLong())
            }
        }
    }

}
