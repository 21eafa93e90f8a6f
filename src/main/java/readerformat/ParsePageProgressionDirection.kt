package readerformat

import com.fasterxml.jackson.databind.JsonNode
import directionparsing.parsePageProgressionDirection as directionOf
import java.io.IOException
import publication.metadata.PageProgressionDirection

/** The page progression direction a publication's JSON node holds (directionparsing's parser, called with the node). */
@Throws(IOException::class)
fun parsePageProgressionDirection(node: JsonNode): PageProgressionDirection = node.directionOf()
