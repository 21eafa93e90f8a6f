package app.downloads

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the per-user encrypted strings stored with the profile, groups, highlights and notes
 * (decryptString in CryptoStoreKt). The text is Base64 of a 16-byte IV followed by AES/CBC
 * ciphertext; the AES key is the SHA-256 digest of the given key (the user's uid or group id).
 */
object CryptoCipher {
    @JvmStatic
    fun decrypt(encrypted: String, key: String): String {
        val bytes = Base64.getDecoder().decode(encrypted)
        val secret = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret, IvParameterSpec(bytes.sliceArray(0..15)))
        return String(cipher.doFinal(bytes.sliceArray(16..bytes.lastIndex)), Charsets.UTF_8)
    }
}
