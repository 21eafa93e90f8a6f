package charts

import com.fasterxml.jackson.databind.JsonNode
import contentparsing.parseFlowMode as flowModeOf
import java.io.IOException
import publication.metadata.FlowMode

/** The preferred flow mode a publication's JSON node holds (contentparsing's parser, called with the node). */
@Throws(IOException::class)
fun parseFlowMode(node: JsonNode): FlowMode = node.flowModeOf()
