/*
 * Formats one byte as two lowercase hex digits, e.g. -1 gives ff.
 */
package app.downloads

class HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return String.format("%02x", byte)
    }

    companion object {
        val HEX_FORMATTER = HexByteFormatter()
    }
}
