/*
 * Turns Jackson JSON nodes into publication metadata. parseFlowMode maps a node to the FlowMode
 * entry whose key it holds, through parseKeyed. parseContentDocumentData builds a
 * ContentDocumentData from an object node and hands the layout, page-spread slot and
 * synthetic-spread fields to their own parsers.
 */
package contentparsing

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import layoutparsing.parseContentDocumentLayout
import publication.metadata.ContentDocumentData
import publication.metadata.FlowMode
import publication.metadata.PageSpreadSlot
import publication.metadata.parseKeyed
import spreadparsing.parseSyntheticSpreadBehavior
import java.io.IOException

/** The [FlowMode] whose key this node holds. */
@Throws(IOException::class)
fun JsonNode.parseFlowMode(): FlowMode = parseKeyed(this, FlowMode.entries, { it.key }, "FlowMode")

/** Reads a spine item from the fields [ContentDocumentData.writeJson] writes; every field is required. */
@Throws(IOException::class)
fun parseContentDocumentData(node: ObjectNode): ContentDocumentData {
    // A missing field stops the whole parse with an IOException that names it. A field that is
    // present but holds JSON null passes this check and is left to the reader of that field.
    fun field(name: String): JsonNode = node.get(name)
        ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: '$name'")
    // mediaType is read on its own because it is the only field allowed to be JSON null; that
    // becomes a Kotlin null instead of asText's rendering of the null node.
    val mediaType = field("mediaType")
    return ContentDocumentData(
        contentUrl = field("contentUrl").asText(),
        hasRemoteResources = field("hasRemoteResources").asBoolean(),
        inLinearContent = field("inLinearContent").asBoolean(),
        indexInSpine = field("indexInSpine").asInt(),
        layout = field("layout").parseContentDocumentLayout(),
        mediaType = if (mediaType.isNull) null else mediaType.asText(),
        pageSpreadSlot = PageSpreadSlot.parse(field("pageSpreadSlot")),
        scripted = field("scripted").asBoolean(),
        syntheticSpreadBehavior = field("syntheticSpreadBehavior").parseSyntheticSpreadBehavior(),
    )
}
