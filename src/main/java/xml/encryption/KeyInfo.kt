/*
 * Holds a list of retrieval methods that may be null or empty.
 */
package xml.encryption

data class KeyInfo(val retrievalMethods: ArrayList<RetrievalMethod>?) {
    override fun toString(): String = "XmlEncryptionKeyInfo(retrievalMethods=" + retrievalMethods + ")"
}
