package parsing

import app.media.ResourceMetadata
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Reads a ResourceMetadata from the fields ResourceMetadata.writeTo writes: path is required, the
 * others may be absent or null.
 */
object ResourceMetadataParser {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): ResourceMetadata {
        val path = node.get("path")?.asText()
            ?: throw IOException("JsonParser: Property missing when parsing ResourceMetadata: 'path'")
        val acceptsRanges = node.get("acceptsRanges")?.takeIf { !it.isNull }?.asBoolean()
        val mediaType = node.get("mediaType")?.takeIf { !it.isNull }?.asText()
        val size = node.get("size")?.takeIf { !it.isNull }?.asLong()
        return ResourceMetadata(acceptsRanges, mediaType, path, size)
    }
}
