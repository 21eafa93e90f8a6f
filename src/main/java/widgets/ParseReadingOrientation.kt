package widgets

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import metadataparsing.parseOrientation as orientationOf
import publication.metadata.Orientation

/** The preferred orientation a publication's JSON node holds (metadataparsing's parser, called with the node). */
@Throws(IOException::class)
fun parseReadingOrientation(node: JsonNode): Orientation = node.orientationOf()
