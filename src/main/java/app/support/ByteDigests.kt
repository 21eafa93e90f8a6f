package app.support

import java.security.MessageDigest

/** The SHA-1 digest of these bytes. */
fun ByteArray.sha1Digest(): ByteArray = MessageDigest.getInstance("SHA-1").apply {
    update(this@sha1Digest, 0, size)
}.digest()
