/*
 * Reads publication metadata back from Jackson trees: an orientation by its key, and metadata
 * items with their nested refinements and RDFa properties. parsePublicationMetadataItem recurses
 * through refinedBy, handing content to parseLocalizableString and each property to
 * parseRdfaProperty, so one bad field anywhere in the tree fails the whole item with IOException.
 */
package metadataparsing

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import parsing.parseLocalizableString
import publication.metadata.Orientation
import publication.metadata.PublicationMetadataItem
import publication.metadata.RdfaProperty
import publication.metadata.parseKeyed
import java.io.IOException

/** The [Orientation] whose key this node holds. */
@Throws(IOException::class)
fun JsonNode.parseOrientation(): Orientation = parseKeyed(this, Orientation.entries, { it.key }, "Orientation")

/** Reads a metadata item from the fields [PublicationMetadataItem.writeJson] writes. */
@Throws(IOException::class)
fun parsePublicationMetadataItem(node: ObjectNode): PublicationMetadataItem {
    // Only an absent key throws here; a key holding JSON null yields a null node, which the
    // callers below either check with isNull or reject in obj.
    fun field(name: String): JsonNode = node.get(name)
        ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: '$name'")
    fun obj(value: JsonNode, type: String): ObjectNode = value as? ObjectNode
        ?: throw IOException("JsonParser: Expected an object when parsing $type. Actual: $value")
    val scheme = field("contentScheme")
    val refinedBy = ArrayList<PublicationMetadataItem>()
    // Each refinement must be an object and is parsed recursively; an empty array gives an empty
    // list.
    field("refinedBy").forEach { refinedBy.add(parsePublicationMetadataItem(obj(it, "PublicationMetadataItem"))) }
    return PublicationMetadataItem(
        content = parseLocalizableString(obj(field("content"), "LocalizableString")),
        contentScheme = if (scheme.isNull) null else parseRdfaProperty(obj(scheme, "RdfaProperty")),
        property = parseRdfaProperty(obj(field("property"), "RdfaProperty")),
        refinedBy = refinedBy,
    )
}

/** Reads an RDFa property from the fields [RdfaProperty.writeJson] writes. */
@Throws(IOException::class)
fun parseRdfaProperty(node: ObjectNode): RdfaProperty {
    // Unlike name, namespace may be missing or JSON null, and both cases give a null namespace.
    val name = node.get("name") ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'name'")
    val namespace = node.get("namespace")
    return RdfaProperty(name.asText(), if (namespace == null || namespace.isNull) null else namespace.asText())
}
