package spread

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import publication.metadata.SyntheticSpreadBehavior
import spreadparsing.parseSyntheticSpreadBehavior as spreadBehaviorOf

/** The preferred synthetic-spread behaviour a publication's JSON node holds (spreadparsing's parser, called with the node). */
@Throws(IOException::class)
fun parseSyntheticSpreadBehavior(node: JsonNode): SyntheticSpreadBehavior = node.spreadBehaviorOf()
