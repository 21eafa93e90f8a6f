package app.security

/** The checks ZipResourceFactory makes on an archive before it is read. */
object Verification {
    /** The archive's checksum does not match the one its metadata gives. */
    class ChecksumException : Exception()
}
