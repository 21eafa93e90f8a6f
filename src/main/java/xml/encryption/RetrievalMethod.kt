/*
 * Pairs a type and a URI, and either one may be null.
 */
package xml.encryption

data class RetrievalMethod(val type: String?, val uri: String?) {
    override fun toString(): String = "XmlEncryptionKeyRetrievalMethod(type=" + type + ", uri=" + uri + ")"
}
