package spreadparsing

import com.fasterxml.jackson.databind.JsonNode
import publication.metadata.SyntheticSpreadBehavior
import publication.metadata.parseKeyed
import java.io.IOException

/** The [SyntheticSpreadBehavior] whose key this node holds. */
@Throws(IOException::class)
fun JsonNode.parseSyntheticSpreadBehavior(): SyntheticSpreadBehavior =
    parseKeyed(this, SyntheticSpreadBehavior.entries, { it.key }, "SyntheticSpreadBehavior")
