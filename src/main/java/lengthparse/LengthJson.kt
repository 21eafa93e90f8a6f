/*
 * Turns a JSON object back into a Length, throwing IOException when the node is not an object or
 * lacks either field.
 */
package lengthparse

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.Length
import xmlmodel.LengthUnit

/**
 * Reads a Length from the "value" and "unit" fields Length.writeJson writes.
 */
object LengthJson {
    @Throws(IOException::class)
    fun parseLength(node: JsonNode): Length {
        if (node !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing Length. Actual: $node")
        }
        // Only a missing field throws here; asDouble turns a non-numeric value into 0.0.
        val value = node.get("value")?.asDouble()
            ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
        val unit = node.get("unit")?.let { LengthUnit.parse(it) }
            ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
        return Length(value, unit)
    }
}
