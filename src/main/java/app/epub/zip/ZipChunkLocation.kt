package app.epub.zip

/** Position of a chunk in [ZipArchiveInformation.chunkRanges]. */
data class ZipChunkLocation(
    val index: Int,
)
