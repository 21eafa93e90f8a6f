package directionparsing

import com.fasterxml.jackson.databind.JsonNode
import publication.metadata.PageProgressionDirection
import publication.metadata.parseKeyed
import java.io.IOException

/** The [PageProgressionDirection] whose key this node holds. */
@Throws(IOException::class)
fun JsonNode.parsePageProgressionDirection(): PageProgressionDirection =
    parseKeyed(this, PageProgressionDirection.entries, { it.key }, "PageProgressionDirection")
