package app.reader

import app.media.ResourceMetadata
import app.webview.ChunkedInputStream
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.assertArrayEquals
import org.junit.BeforeClass
import org.junit.Test
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import parser.JsonParsers
import java.security.MessageDigest
import java.security.Security
import java.util.zip.Deflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The reader's decryption of an EPUB's resources (EpubEncryptionMethod), as the engine hands them over. */
class EpubDecryptionTest {
    companion object {
        /** Android's own providers know AES/CBC/PKCS7Padding; the JVM's need Bouncy Castle for it. */
        @BeforeClass @JvmStatic
        fun providers() { Security.addProvider(BouncyCastleProvider()) }
    }

    private val chapter = "<html><body><p>The tide came in over the glass harbour.</p></body></html>".repeat(30).toByteArray()
    private val meta = ResourceMetadata(null, "application/xhtml+xml", "c1.xhtml", null)
    /** The encryption.xml entry of c1.xhtml as the engine sends it over the bridge. */
    private fun entry(method: String, properties: String) = JsonParsers.parseXmlEncryptionEntry(ObjectMapper().readTree(
        """{"algorithmName":"$method","cipherRefUrl":"c1.xhtml","cipherRefUrlRaw":"c1.xhtml","encryptionProperties":$properties,"keyInfo":null,
           "nodeTree":{"nodeType":1,"attributes":[],"childNodes":[],"namespaceURI":null,"nodeName":"EncryptedData","prefix":null}}""") as ObjectNode)

    /** The chapter deflated, then AES-encrypted with its IV in front, as the protected book holds it. */
    private val key = SecretKeySpec(ByteArray(16) { (it * 7).toByte() }, "AES")
    private val encrypted: ByteArray by lazy {
        val deflated = Deflater(Deflater.BEST_COMPRESSION, true).run {
            setInput(chapter); finish(); val out = ByteArray(chapter.size); out.copyOf(deflate(out))
        }
        val iv = ByteArray(16) { (it * 3 + 1).toByte() }
        iv + Cipher.getInstance("AES/CBC/PKCS5Padding").run { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)); doFinal(deflated) }
    }

    @Test
    fun aDeflatedAesEncryptedChapterComesBackAsItsText() {
        val method = EpubEncryptionMethod().also { it.key = key }
        assertArrayEquals(chapter, method.decrypt(encrypted, meta, entry(method.name, """{"compressionMethod":8,"originalLength":${chapter.size}}""")))
    }

    /** Without originalLength the inflated text is neither cut short nor padded with zero bytes. */
    @Test
    fun aDeflatedChapterWithoutItsOriginalLengthComesBackWhole() {
        val method = EpubEncryptionMethod().also { it.key = key }
        assertArrayEquals(chapter, method.decrypt(encrypted, meta, entry(method.name, """{"compressionMethod":8,"originalLength":null}""")))
    }

    @Test
    fun anObfuscatedFontIsRestoredWithThePublicationsIdentifier() {
        val font = ByteArray(3000) { (it % 251).toByte() }
        val mask = MessageDigest.getInstance("SHA-1").digest("urn:uuid:0f1e2d3c".toByteArray())
        val obfuscated = font.copyOf().also { for (i in 0 until 1040) it[i] = (it[i].toInt() xor mask[i % mask.size].toInt()).toByte() }

        // The identifier as the package document gives it, whitespace and all.
        val method = EpubEncryptionMethod("urn:uuid:0f1e 2d3c\n")
        assertArrayEquals(font, method.decrypt(obfuscated, meta, entry(method.name, "null")))
    }

    /** A ranged resource is streamed chunk by chunk (ChunkedInputStream); a bulk read stops at the range's length. */
    @Test
    fun aChunkedStreamEndsAtItsLengthInBulkReads() {
        val stream = ChunkedInputStream(byteArrayOf(1, 2, 3, 4, 5, 6), 4) { null }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), stream.readBytes())
    }
}
