package app.collections

/** Byte-array helpers of ZipResourceFactory's checksum check. */
object IndexSelector {
    /** The bytes of [array] from [start] (inclusive) to [end] (exclusive). */
    @JvmStatic
    fun slice(start: Int, array: ByteArray, end: Int): ByteArray = array.copyOfRange(start, end)

    /** Each byte formatted by [format] (HexFormatLambda.HEX_FORMAT: two hex digits), joined without a separator. */
    @JvmStatic
    fun formatHex(bytes: ByteArray, format: (Any?) -> Any?): String = bytes.joinToString("") { format(it) as String }
}
