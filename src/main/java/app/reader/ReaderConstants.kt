package app.reader

// Salt used when deriving the key that decrypts the ebook key.
object ReaderConstants {
    val appNameBytes: ByteArray = "AcmeReader".toByteArray(Charsets.UTF_8)
}
