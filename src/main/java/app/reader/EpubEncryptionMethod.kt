/*
 * Decrypts EPUB resources under one of two schemes, chosen by which constructor ran. The
 * no-argument form uses mode 0: AES-CBC with a SecretKeySpec that must be assigned to key before
 * decrypt, followed by raw-deflate decompression when the entry's encryption properties ask for
 * it. The String form uses mode 1: the IDPF embedding scheme, which XORs the head of the resource
 * with a SHA-1 digest of the key. name reports the matching algorithm identifier.
 */
package app.reader

import app.support.sha1Digest
import com.telnetro.readingsystem.base.EncryptionMethod
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import app.downloads.toInt
import app.media.ResourceMetadata
import xml.encryption.EncryptionEntry

class EpubEncryptionMethod : EncryptionMethod {


    val mode: Int
    var key: Serializable? = null

    constructor(key : String){
        mode = 1
        this.key = key
    }

    constructor(){
        mode = 0
    }

    override val name
        get() = when(mode){
            0 -> "http://www.w3.org/2001/04/xmlenc#aes128-cbc"
            else -> "http://www.idpf.org/2008/embedding"
        }

    override fun decrypt(
        encryptedBytes: ByteArray,
        encryptedResourceMetadata: ResourceMetadata,
        xmlEncryptionEntry: EncryptionEntry
    ): ByteArray =
        when(mode){
            0 -> {
                // This throw sits outside both try blocks, so a missing key reaches the caller
                // instead of returning the input.
                val keySpec = (key as SecretKeySpec?) ?: throw Exception("key is null")

                // Any decryption failure, such as input shorter than the 16-byte IV, returns the
                // original bytes unchanged.
                val decrypted = try {
                    decryptAes(encryptedBytes, keySpec)
                }
                catch (e : Throwable){
                    e.toString()
                    return encryptedBytes
                }

                // Without encryption properties, the plain decrypted bytes are returned
                // undecompressed.
                val properties = xmlEncryptionEntry.encryptionProperties
                    ?: return decrypted

                try {

                    val compressionMethod = properties.compressionMethod

                    when (compressionMethod) {
                        // 8 = deflate zip format
                        8 -> {
                            // The buffer is only a chunk reused on each inflate, sized from
                            // originalLength or twice the input, and at least 1 byte. The output
                            // stream grows as needed.
                            val decompressedBytes =
                                ByteArray((properties.originalLength ?: (encryptedBytes.size * 2)).coerceAtLeast(1))
                            // With nowrap set to true, the Inflater expects raw deflate data with
                            // no zlib header or checksum.
                            val decompresser = Inflater(true)
                            decompresser.setInput(decrypted)

                            val output = ByteArrayOutputStream()
                            while (!decompresser.finished()) {
                                val count = decompresser.inflate(decompressedBytes)
                                // A zero count means the inflater needs more input or a
                                // dictionary, so the loop stops here instead of spinning on
                                // truncated data.
                                if (count == 0) break
                                output.write(decompressedBytes, 0, count)
                            }
                            decompresser.end()
                            output.toByteArray()
                        }

                        else -> {
                            decrypted
                        }
                    }
                }
                catch (e : Throwable){
                    e.toString()
                    // A failure while decompressing returns the encrypted input, not the decrypted
                    // bytes.
                    encryptedBytes
                }

            }
            else -> {
                // The first 1040 bytes are XORed with the digest of the whitespace-free key
                val publicationId = (key as String)
                // Strips spaces, tabs, carriage returns and newlines.
                val trimmed = publicationId.replace("[ \t\r\n]".toRegex(), "")
                val digestBytes = trimmed.toByteArray().sha1Digest()
                var result: ByteArray = ByteArray(0)
                val range = min(1040, encryptedBytes.size)
                for (i in (0 until range)) {
                    val byte = encryptedBytes[i]
                    // The 20-byte SHA-1 digest repeats through the range, so byte 25 is XORed with
                    // digest byte 5.
                    val byteInt = digestBytes[i % digestBytes.size]
                    val xor = byte.toInt() xor byteInt.toInt()
                    result += ((xor).toByte())
                }
                // Bytes past the range are appended unchanged. An input shorter than 1040 bytes is
                // XORed entirely.
                if (range < encryptedBytes.size) result + encryptedBytes.sliceArray(range until encryptedBytes.size) else result
            }

        }

    companion object {
        @JvmStatic
        fun decryptAes(
            encryptedBytes: ByteArray,
            key: SecretKeySpec
        ): ByteArray {
            // The first 16 bytes are the IV, and the rest is ciphertext. A 48-byte input leaves 32
            // ciphertext bytes, which yield 16 to 31 plaintext bytes once the PKCS7 padding is
            // removed.
            val ivParam = encryptedBytes.sliceArray(0..15)

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val toDecrypt = encryptedBytes.sliceArray(16..encryptedBytes.lastIndex)

            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivParam))
            return cipher.doFinal(toDecrypt)
        }
    }
}
