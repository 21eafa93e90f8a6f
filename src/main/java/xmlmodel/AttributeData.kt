/*
 * Holds one XML attribute and writes it as bare JSON fields into an object that the caller has
 * already opened.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

data class AttributeData internal constructor(
    val localName: String,
    val namespaceURI: String?,
    val prefix: String?,
    val value: String
) {
    /**
     * Writes only the fields and no braces, so ElementNode wraps each call in writeStartObject and
     * writeEndObject.
     */
    internal fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("localName")
        generator.writeString(localName)
        // A null namespaceURI or prefix is written as an explicit JSON null, so every key is
        // always present.
        if (namespaceURI != null) {
            generator.writeFieldName("namespaceURI")
            generator.writeString(namespaceURI)
        } else {
            generator.writeNullField("namespaceURI")
        }
        if (prefix != null) {
            generator.writeFieldName("prefix")
            generator.writeString(prefix)
        } else {
            generator.writeNullField("prefix")
        }
        generator.writeFieldName("value")
        generator.writeString(value)
    }
}
