/*
 * Adapts an OutputStream to either a ByteSink or a FileOutputStream, chosen by constructor. Sink
 * writes all funnel into ByteSink.write(off, bytes, len), while file writes and flush are
 * forwarded.
 */
package streams

import java.io.FileOutputStream
import java.io.OutputStream

class WrappedOutputStream:OutputStream {
    private val kind: Int
    private val target: Any

    constructor(buffer: ByteSink) {
        kind = 0
        target = buffer
    }

    constructor(stream: FileOutputStream) {
        kind = 1
        target = stream
    }

    override fun write(b: Int) {
        when(kind) {
            // One byte goes out as a one-element array through the ranged write below.
            0 -> write(byteArrayOf(b.toByte()), 0, 0x01)
            else -> (target as FileOutputStream).write(b)
        }
    }

    override fun flush() {
        when(kind) {
            1 -> (target as FileOutputStream).flush()
            else -> super.flush()
        }
    }

    override fun close() {
        when(kind) {
            1 -> discard()
            else -> super.close()
        }
    }

    override fun write(b: ByteArray) {
        when(kind) {
            1 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        when(kind) {
            // ByteSink takes the offset first, then the array, then the length.
            0 -> (target as ByteSink).write(off, b, len)
            else -> (target as FileOutputStream).write(b,off,len)
        }
    }

    // Closing does not close the wrapped file stream.
    private fun discard() { }
}
