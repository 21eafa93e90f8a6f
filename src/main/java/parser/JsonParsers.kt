/*
 * Rebuilds resource metadata and encryption.xml entries from Jackson tree nodes. An encryption
 * entry's node tree is read by parseElementNode, which reads attributes through parseAttributeData
 * and children through parseNode. parseNode in turn calls back into parseElementNode for nested
 * elements. Every missing key or non-object node becomes an IOException that names the type and
 * property being parsed.
 */
package parser

import app.media.ResourceMetadata
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import parsing.ResourceMetadataParser
import xml.encryption.EncryptionEntry
import xml.encryption.EncryptionProperties
import xml.encryption.KeyInfo
import xml.encryption.RetrievalMethod
import xmlmodel.AttributeData
import xmlmodel.ElementNode
import xmlmodel.Node
import xmlmodel.NodeType
import xmlmodel.TextNode
import java.io.IOException

/**
 * Reads the engine's JSON for resource metadata and XML encryption entries, the inverse of their
 * writeJson functions.
 */
object JsonParsers {
    /**
     * Only forwards to ResourceMetadataParser.parse, which requires path.
     */
    @Throws(IOException::class)
    fun parseResourceMetadata(node: ObjectNode): ResourceMetadata = ResourceMetadataParser.parse(node)

    /** An encryption.xml entry: algorithm, cipher reference, optional properties and key info, and its XML. */
    @Throws(IOException::class)
    fun parseXmlEncryptionEntry(node: ObjectNode): EncryptionEntry {
        // Both keys must exist even when empty: a missing key throws, while a JSON null gives a
        // null field below.
        val properties = field(node, "encryptionProperties", "EncryptionEntry")
        val keyInfo = field(node, "keyInfo", "EncryptionEntry")
        // These three use asText, so a JSON null here becomes the text "null", not a null string.
        return EncryptionEntry(
            algorithmName = field(node, "algorithmName", "EncryptionEntry").asText(),
            cipherRefUrl = field(node, "cipherRefUrl", "EncryptionEntry").asText(),
            cipherRefUrlRaw = field(node, "cipherRefUrlRaw", "EncryptionEntry").asText(),
            encryptionProperties = if (properties.isNull) null else obj(properties, "EncryptionProperties").let {
                // Either field may be absent or null and then gives null; asInt turns non-numeric
                // text into 0.
                EncryptionProperties(intOrNull(it.get("compressionMethod")), intOrNull(it.get("originalLength")))
            },
            keyInfo = if (keyInfo.isNull) null else obj(keyInfo, "KeyInfo").let { info ->
                val methods = info.get("retrievalMethods")
                // A missing or null retrievalMethods gives KeyInfo(null); an empty array gives an
                // empty list.
                KeyInfo(
                    if (methods == null || methods.isNull) null else methods.mapTo(ArrayList()) {
                        // Each array element must be an object, otherwise an IOException is
                        // thrown; type and uri may each be absent or null.
                        val method = obj(it, "RetrievalMethod")
                        RetrievalMethod(textOrNull(method.get("type")), textOrNull(method.get("uri")))
                    }
                )
            },
            nodeTree = parseElementNode(obj(field(node, "nodeTree", "EncryptionEntry"), "ElementNode")),
        )
    }

    /** An XML node by its nodeType: an element (with its attributes and children) or a text node. */
    @Throws(IOException::class)
    fun parseNode(node: ObjectNode): Node = when (field(node, "nodeType", "Node").asInt()) {
        // Elements recurse through parseElementNode, so the depth of the recursion follows the
        // XML's nesting.
        NodeType.XML_ELEMENT.lookupKey -> parseElementNode(node)
        // A text node needs only data; any other properties are ignored.
        NodeType.TEXT.lookupKey -> TextNode(field(node, "data", "TextNode").asText())
        else -> throw IOException("JsonParser: Unexpected nodeType when parsing Node: '${node.get("nodeType")}'")
    }

    /**
     * attributes, childNodes, namespaceURI, nodeName and prefix must all be present. namespaceURI
     * and prefix may hold JSON null, and every list entry must be an object.
     */
    @Throws(IOException::class)
    fun parseElementNode(node: ObjectNode): ElementNode = ElementNode(
        field(node, "attributes", "ElementNode").mapTo(ArrayList()) { parseAttributeData(obj(it, "AttributeData")) },
        field(node, "childNodes", "ElementNode").mapTo(ArrayList()) { parseNode(obj(it, "Node")) },
        textOrNull(field(node, "namespaceURI", "ElementNode")),
        field(node, "nodeName", "ElementNode").asText(),
        textOrNull(field(node, "prefix", "ElementNode")),
    )

    /**
     * localName and value are read as text. namespaceURI and prefix must be present but may be
     * null.
     */
    @Throws(IOException::class)
    fun parseAttributeData(node: ObjectNode): AttributeData = AttributeData(
        field(node, "localName", "AttributeData").asText(),
        textOrNull(field(node, "namespaceURI", "AttributeData")),
        textOrNull(field(node, "prefix", "AttributeData")),
        field(node, "value", "AttributeData").asText(),
    )

    /**
     * Checks presence only: a key holding JSON null passes and is returned as a NullNode, which
     * callers test with isNull or textOrNull.
     */
    private fun field(node: ObjectNode, name: String, type: String): JsonNode =
        node.get(name) ?: throw IOException("JsonParser: Property missing when parsing $type: '$name'")

    /**
     * Arrays, plain values and NullNode all fail here, with the offending JSON in the message.
     */
    private fun obj(node: JsonNode, type: String): ObjectNode =
        node as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing $type. Actual: $node")

    /**
     * Null for a missing key or a JSON null; anything else goes through asText, so a number comes
     * back as its text.
     */
    private fun textOrNull(node: JsonNode?): String? = if (node == null || node.isNull) null else node.asText()

    private fun intOrNull(node: JsonNode?): Int? = if (node == null || node.isNull) null else node.asInt()
}
