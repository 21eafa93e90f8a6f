package app.downloads

/**
 * Formats one byte as two lowercase hex digits, e.g. -1 gives "ff".
 */
class HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(p1: Byte): CharSequence {
        return String.format("%02x", p1)
    }

    companion object {
        val HEX_FORMATTER = HexByteFormatter()
    }
}
