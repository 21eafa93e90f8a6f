/*
 * Holds an entry's compression method and original length. Either may be null, and writeJson then
 * writes it as JSON null.
 */
package xml.encryption

data class EncryptionProperties(
        val compressionMethod: Int?,
        val originalLength: Int?
) {
    override fun toString(): String =
        "XmlEncryptionProperties(compressionMethod=" + compressionMethod + ", originalLength=" + originalLength + ")"
}
