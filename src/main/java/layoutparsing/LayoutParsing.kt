package layoutparsing

import com.fasterxml.jackson.databind.JsonNode
import publication.metadata.PublicationLayout
import publication.metadata.parseKeyed
import java.io.IOException

/** The [PublicationLayout] whose key this node holds. */
@Throws(IOException::class)
fun JsonNode.parseContentDocumentLayout(): PublicationLayout =
    parseKeyed(this, PublicationLayout.entries, { it.key }, "PublicationLayout")
