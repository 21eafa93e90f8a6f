package app.epub.zip

/**
 * One entry of a ZIP archive, read from its central directory: where its local header sits in the
 * first of its chunks, how it is stored, and which chunks of the archive hold it.
 */
data class ZipEntry(
    val name: String,
    /** ZIP compression method; 0 is stored (not compressed). */
    val compressionMethod: Int,
    val compressedSize: Long,
    val uncompressedSize: Long,
    /** Offset of the entry's local file header within its first chunk. */
    val localHeaderOffset: Int,
    /** Index into [ZipArchiveInformation.chunkRanges] of the first chunk holding the entry. */
    val firstChunkIndex: Int,
    val chunkCount: Int,
)
