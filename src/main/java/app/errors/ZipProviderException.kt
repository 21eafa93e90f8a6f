package app.errors

/** Failures of the chunked ZIP resource provider. */
sealed class ZipProviderException(message: String?) : Exception(message) {
    /** No entry of the archive has the requested path. */
    class ResourceNotFound : ZipProviderException("resource not found in zip archive")

    /** The data source's size differs from the size recorded in the serialized archive data. */
    class SizeMismatch : ZipProviderException("data source size does not match the serialized archive size")

    /** Reading or parsing the archive failed. */
    class ReadFailed(message: String?) : ZipProviderException(message)

    /** The serialized archive information cannot be read back. */
    sealed class InvalidSerializedData(message: String) : ZipProviderException(message) {
        class TooShort : InvalidSerializedData("serialized zip archive information is too short")
        class InvalidHeader : InvalidSerializedData("serialized zip archive information has an invalid header")
        class UnsupportedVersion : InvalidSerializedData("serialized zip archive information has an unsupported version")
    }
}
