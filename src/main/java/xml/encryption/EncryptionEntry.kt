/*
 * Holds one encryption entry and writes it as JSON through Jackson's streaming JsonGenerator.
 * writeJson writes only the fields, so the caller must open and close the enclosing object.
 * Properties and key info become nested objects, retrieval methods become an array, and the
 * element tree goes into its own object. A nullable value that is absent is written as an explicit
 * JSON null and is never omitted.
 */
package xml.encryption

import com.fasterxml.jackson.core.JsonGenerator
import xmlmodel.ElementNode

data class EncryptionEntry(
        val algorithmName: String,
        val cipherRefUrl: String,
        val cipherRefUrlRaw: String,
        val encryptionProperties: EncryptionProperties?,
        val keyInfo: KeyInfo?,
        val nodeTree: ElementNode
) {
    /**
     * The generator must already be inside an object, because the first call writes a field name.
     */
    fun writeJson(jsonGenerator: JsonGenerator) {
        jsonGenerator.writeFieldName("algorithmName")
        jsonGenerator.writeString(algorithmName)

        jsonGenerator.writeFieldName("cipherRefUrl")
        jsonGenerator.writeString(cipherRefUrl)

        jsonGenerator.writeFieldName("cipherRefUrlRaw")
        jsonGenerator.writeString(cipherRefUrlRaw)

        // also returns its non-null receiver, so the elvis branch runs only when the value itself
        // is null. For example, EncryptionProperties(8, null) is written as
        // {"compressionMethod":8,"originalLength":null}.
        encryptionProperties?.also {
            jsonGenerator.writeFieldName("encryptionProperties")
            jsonGenerator.writeStartObject()

            it.compressionMethod?.also {
                jsonGenerator.writeFieldName("compressionMethod")
                jsonGenerator.writeNumber(it)
            } ?: jsonGenerator.writeNullField("compressionMethod")

            it.originalLength?.also {
                jsonGenerator.writeFieldName("originalLength")
                jsonGenerator.writeNumber(it)
            } ?: jsonGenerator.writeNullField("originalLength")

            jsonGenerator.writeEndObject()
        } ?: jsonGenerator.writeNullField("encryptionProperties")

        keyInfo?.also {
            jsonGenerator.writeFieldName("keyInfo")
            jsonGenerator.writeStartObject()

            // A null list is written as null, but an empty list is written as [], so the two cases
            // stay distinct.
            it.retrievalMethods?.also {
                jsonGenerator.writeFieldName("retrievalMethods")
                jsonGenerator.writeStartArray()
                it.forEach {
                    jsonGenerator.writeStartObject()

                    it.type?.also {
                        jsonGenerator.writeFieldName("type")
                        jsonGenerator.writeString(it)
                    } ?: jsonGenerator.writeNullField("type")

                    it.uri?.also {
                        jsonGenerator.writeFieldName("uri")
                        jsonGenerator.writeString(it)
                    } ?: jsonGenerator.writeNullField("uri")

                    jsonGenerator.writeEndObject()
                }
                jsonGenerator.writeEndArray()
            } ?: jsonGenerator.writeNullField("retrievalMethods")

            jsonGenerator.writeEndObject()
        } ?: jsonGenerator.writeNullField("keyInfo")

        // The braces are written here, and nodeTree's writeJson is called between them.
        jsonGenerator.writeFieldName("nodeTree")
        jsonGenerator.writeStartObject()
        nodeTree.writeJson(jsonGenerator)
        jsonGenerator.writeEndObject()
    }

    /**
     * Replaces the generated data-class toString and uses the XmlEncryptionEntry prefix.
     */
    override fun toString(): String =
        "XmlEncryptionEntry(algorithmName=" + algorithmName + ", cipherRefUrl=" + cipherRefUrl +
            ", cipherRefUrlRaw=" + cipherRefUrlRaw + ", encryptionProperties=" + encryptionProperties +
            ", keyInfo=" + keyInfo + ", nodeTree=" + nodeTree + ")"
}
