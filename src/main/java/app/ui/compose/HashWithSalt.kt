package app.ui.compose

import app.downloads.HexByteFormatter
import java.security.MessageDigest

// The same function stands in ComposeScreensKt.kt (out of the build): one copy is to stay when that file comes in.
fun hashWithSalt(value: String, salt: String): String {
    // The separator is added only when there is a salt. Salt "s" and value "v" hash "s+v", while
    // an empty salt hashes just "v".
    val separator = if (salt.length > 0) "+" else ""
    val digest = MessageDigest.getInstance("SHA-1")
    val bytes = (salt + separator + value).toByteArray(Charsets.UTF_8)
    // The digest bytes are joined with no separator, using the shared hex formatter.
    return digest.digest(bytes).joinToString("", transform = HexByteFormatter.HEX_FORMATTER)
}
