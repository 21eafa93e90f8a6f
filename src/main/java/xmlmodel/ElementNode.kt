/*
 * Represents an XML element and serializes it to JSON, recursing through its attribute list and
 * its child nodes.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

class ElementNode internal constructor(
    val attributes: ArrayList<AttributeData>,
    val childNodes: ArrayList<Node>,
    val namespaceURI: String?,
    val nodeName: String,
    val prefix: String?
) : Node(NodeType.XML_ELEMENT) {

    /**
     * Fields go out in a fixed order: nodeType, attributes, childNodes, namespaceURI, nodeName,
     * prefix. The caller supplies the enclosing object, just as this method does for each child.
     */
    override fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("nodeType")
        generator.writeNumber(nodeType.lookupKey)
        generator.writeFieldName("attributes")
        generator.writeStartArray()
        // Each attribute gets its own object because AttributeData.writeJson emits bare fields. An
        // empty list yields an empty array.
        for (i in attributes) {
            generator.writeStartObject()
            i.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("childNodes")
        generator.writeStartArray()
        // Each child goes through its overridden writeJson, so a nested ElementNode recurses and a
        // TextNode emits its data field.
        for (i in childNodes) {
            generator.writeStartObject()
            i.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        if (namespaceURI != null) {
            generator.writeFieldName("namespaceURI")
            generator.writeString(namespaceURI)
        } else {
            generator.writeNullField("namespaceURI")
        }
        generator.writeFieldName("nodeName")
        generator.writeString(nodeName)
        if (prefix != null) {
            generator.writeFieldName("prefix")
            generator.writeString(prefix)
        } else {
            generator.writeNullField("prefix")
        }
    }
}
