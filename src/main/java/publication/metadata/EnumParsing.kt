package publication.metadata

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** The constant of [values] whose wire key [node] holds; any other string is rejected. */
@Throws(IOException::class)
internal inline fun <T> parseKeyed(node: JsonNode, values: List<T>, key: (T) -> String, typeName: String): T =
    values.firstOrNull { key(it) == node.asText() }
        ?: throw IOException("JsonParser: Unexpected enum value for $typeName: '$node'")
