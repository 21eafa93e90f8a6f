package app.epub.encryption

import android.util.Log
import android.util.LruCache
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.math.max
import kotlin.math.min
import app.media.ByteRange
import app.media.ResourceMetadata
import app.webview.ChunkedInputStream
import app.epub.zip.ZipEntry

/**
 * On creation, we get a ZipEntry that describes an entry of a ZIP file, but no actual data.
 * Once we get [asInputStream] called on an instance of this, that is when we know
 * that the caller is intending to consume the data.
 * This class streams data from the ZIP file.
 * Compressed data is inflated using the Deflate algorithm.
 *
 * @param [entry] The ZIP file entry.
 * @param [options] Options that may specify a range of bytes of the entry we want to read.
 * @param [dataSource] A class that has `fetchChunk(byteRangeStart, byteRangeEnd)`.
 * @param [chunks] A map of how the ZIP is split into multiple smaller segments.
 *   Each item in this list is a byte range in the ZIP archive.
 * @param [metadata] The metadata returned for this response.
 */
class ZipEntryResourceResponse(
    /** The entry in the original ZIP file. */
    private val entry: ZipEntry,
    /** This allows us to only read a few bytes from the zip file. */
    options: ResourceRequestOptions,
    /** This holds the RandomAccessDataSource that can be used fo individual chunks of the ZIP */
    private val dataSource: RandomAccessDataSource,
    /** The ZIP file split into several chunks */
    private val chunks: List<ByteRange>,
    override val metadata: ResourceMetadata,
    private val cache: LruCache<String, ByteArray>,
) : ResourceResponse {
    /** The entry in the original ZIP file may be compressed. */
    private val compressed = entry.compressionMethod != 0

    /**
     * If we know the compressed data length, that's useful to know where the compressed data stops.
     * This is needed so that when we unzip the data, we know when to stop reading.
     * If data is not compressed, we know the data length, we just don't unzip it.
     */
    private val dataLength = if (compressed) entry.compressedSize else entry.uncompressedSize

    /** The requested byte range, if only part of the entry's data is needed. */
    private val range: ByteRange? = options.range?.let { range ->
        ByteRange(
            range.start,
            range.end ?: dataLength,
        )
    }

    /**
     * Set in asInputStream. It is 30 plus the file name length plus the extra field length.
     */
    private var localHeaderLength: Int = 0

    private var chunkLength: Int = 0

    /** Lazily initialized inside asInputStream() */
    private lateinit var firstChunkData: ByteArray

    /**
     * Calculates the length of the byte range in the ZIP archive we want to read.
     * If we use `options.range`, we read only part of the ZIP.
     * If we don't need a range, we read the full data length.
     */
    fun rangeLength(): Long {
        // Copied into a local so the smart cast works on the nullable property.
        val range = range
        val rangeLength = if (range != null) {
            range.end - range.start
        } else {
            null
        }
        // With a range of 100..250 this gives 150. Without a range it gives the compressed or
        // stored size of the entry.
        return rangeLength ?: dataLength
    }

    private var started: Boolean = false

    private var aborted = false

    private var stream: InputStream? = null

    override fun abort() {
        stream?.close()
        aborted = true
    }

    /**
     * Goes through asInputStream, so it is subject to the same single-use and abort checks.
     */
    override fun asBytes(): ByteArray = asInputStream().use { inputStream ->
        val outputStream = ByteArrayOutputStream(
            max(DEFAULT_BUFFER_SIZE, inputStream.available()),
        )
        inputStream.copyTo(outputStream)
        outputStream.toByteArray()
    }

    // This is the function that converts the random access to the zip into raw bytes.
    // Called in [asBytes].
    override fun asInputStream(): InputStream {
        // The response is single-use, because the chunk cursor and the stream state are not reset.
        if (started) {
            throw IllegalStateException("resource has already been read")
        }

        if (aborted) {
            throw IllegalStateException("resource has been aborted")
        }

        started = true

        // This chunk "belongs" to the ZIP Header.
        val firstChunk = chunks.first()

        // After we read the chunk, we verify that the chunk contains entry.localHeaderOffset.
        val chunkData = readChunk(firstChunk)

        // The local header starts with a 4 bytes long signature
        val localHeaderStartOffset = entry.localHeaderOffset
        // The four signature bytes are read as little-endian, as ZIP stores them.
        val b1 = chunkData[localHeaderStartOffset].toInt() and 0xff
        val b2 = chunkData[localHeaderStartOffset + 1].toInt() and 0xff
        val b3 = chunkData[localHeaderStartOffset + 2].toInt() and 0xff
        val b4 = chunkData[localHeaderStartOffset + 3].toInt() and 0xff
        val actualSignature = b1 + (b2 shl 8) + (b3 shl 16) + (b4 shl 24)
        // A mismatch means localHeaderOffset does not point at a local header inside the first
        // chunk.
        if (actualSignature != LOCAL_SIGNATURE) {
            throw Exception("Bad local header start offset!")
        }

        // Local header file name length is at 26 and is 2 bytes long
        var localChunkByteOffsetStart = localHeaderStartOffset + 26
        // Little-endian 16-bit value. `and 0xff shl 8` parses as `and (0xff shl 8)`? No: infix
        // calls are left-associative, so this is `(x and 0xff) shl 8`.
        val fileNameSize =
            (chunkData[localChunkByteOffsetStart].toInt() and 0xff) +
                (chunkData[localChunkByteOffsetStart + 1].toInt() and 0xff shl 8)

        // Local header extra field length is at 28 and is 2 bytes long
        localChunkByteOffsetStart += 2
        val fileExtraSize =
            (chunkData[localChunkByteOffsetStart].toInt() and 0xff) +
                (chunkData[localChunkByteOffsetStart + 1].toInt() and 0xff shl 8)

        // Set the starting offset to directly right after the local header
        localHeaderLength = 30 + fileNameSize + fileExtraSize

        val firstChunkStartOffset = localHeaderStartOffset + localHeaderLength
        val chunkDataExcludingHeader =
            if ((chunkData.size - firstChunkStartOffset) > dataLength) {
                chunkData.copyOfRange(
                    firstChunkStartOffset,
                    firstChunkStartOffset + entry.compressedSize.toInt(),
                )
            } else {
                chunkData.copyOfRange(
                    firstChunkStartOffset,
                    chunkData.size,
                )
            }

        firstChunkData = chunkDataExcludingHeader

        var startChunk = 0
        val initialOffset = range?.start ?: 0L
        // A missing range leaves length at 0. That value is only used on the ranged branches.
        val length = range?.end?.minus(initialOffset)?.toInt() ?: 0
        val initialStartOffset = localHeaderLength + localHeaderStartOffset

        if (range != null) {
            // Picks the chunk that contains the archive position of the range start. That position
            // is the first chunk's start, plus the header end, plus the range start.
            startChunk =
                chunks.indexOfFirst inline@{ chunk ->
                    val offset =
                        chunks.first().start +
                            initialOffset +
                            initialStartOffset
                    offset < chunk.end &&
                        chunk.start <= offset
                }
        }

        val chunkDataInRange = if (range == null) {
            firstChunkData
        } else if (startChunk == 0) {
            // The range is relative to the entry data, and firstChunkData already starts there.
            val rangeStart = initialOffset.toInt()
            val rangeEnd = rangeStart + length
            firstChunkData.copyOfRange(rangeStart, min(rangeEnd, firstChunkData.size))
        } else {
            val chunk = chunks[startChunk]
            // This is the total byte length of all chunks before startChunk. For chunk lengths
            // 1000 and 800 with startChunk 2, it gives 1800.
            val previousOffsetInZip =
                (startChunk - 1 downTo 0)
                    .map { chunks[it].let { chunk -> chunk.end - chunk.start } }
                    .reduce { current, next -> current + next }
            // Subtracting the header end turns the archive position into an offset relative to the
            // entry data.
            val totalOffsetInZip = previousOffsetInZip - localHeaderStartOffset - localHeaderLength
            val chunkRangeStart = (initialOffset - totalOffsetInZip).toInt()
            val chunkData = readChunk(chunk)
            chunkData.copyOfRange(chunkRangeStart, min(chunkRangeStart + length, chunkData.size))
        }

        chunkLength = chunkDataInRange.size

        // The callback advances startChunk, so after the range's first chunk the following chunks
        // are streamed in order.
        var stream: InputStream = ChunkedInputStream(
            chunk = chunkDataInRange,
            streamLength = rangeLength(),
        ) f@{
            // Supplies the data of the following chunk, or null once all chunks have been read.
            startChunk += 1
            if (startChunk >= chunks.size) {
                return@f null
            }
            readChunk(chunks[startChunk])
        }

        // Compressed entries are decoded with Inflater(true), which expects raw deflate data with
        // no zlib header, as ZIP stores it.
        if (compressed) {
            stream = InflaterInputStream(
                stream,
                Inflater(true),
            )
        }

        // Kept so abort can close the stream that was handed out.
        this@ZipEntryResourceResponse.stream = stream

        return stream
    }

    private fun readChunk(byteRange: ByteRange): ByteArray {
        val key = "${byteRange.start}-${byteRange.end}"
        // The lock is on the ByteRange instance, so only callers sharing that instance are
        // serialised.
        synchronized(byteRange) {
            return cache.get(key) ?: let {
                fetchChunk(byteRange.start, byteRange.end)
                    .also { chunkData ->
                        if (chunkData.size.toLong() != byteRange.end - byteRange.start) {
                            val message =
                                "Expected RandomAccessDataSource.fetchChunk(${byteRange.start}, ${byteRange.end}) " +
                                    "to return ${byteRange.end - byteRange.start} bytes of data. " +
                                    "Actually got ${chunkData.size} bytes."
                            // Logs only when the configured level is ERROR or more verbose.
                            if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                                Log.e("TelnetroReaderFramework", message)
                            }
                        }
                    }
                    .also { chunkData ->
                        cache.put(key, chunkData)
                    }
            }
        }
    }

    private fun fetchChunk(byteRangeStart: Long, byteRangeEnd: Long): ByteArray =
        dataSource.fetchChunk(
            byteRangeStart,
            byteRangeEnd,
        )

    companion object {
        private const val LOCAL_SIGNATURE: Int = 0x04034B50
    }
}
