package content

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import layoutparsing.parseContentDocumentLayout as layoutOf
import publication.metadata.PublicationLayout

/** The default layout a publication's JSON node holds (layoutparsing's parser, called with the node). */
@Throws(IOException::class)
fun parseLayout(node: JsonNode): PublicationLayout = node.layoutOf()
