package pdf

/**
 * Options for loading a PDF publication in the reading engine (sent with LoadPdf). chunkSize is the
 * byte size of each data-source read; password opens a protected PDF.
 */
data class PdfPublicationOptions(
    val password: String? = null,
    val chunkSize: Int = 128000,
    val disableFontFace: Boolean = false,
    val enableDeterministicChunkRequests: Boolean = false,
)
