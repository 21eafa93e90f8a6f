/*
 * Builds a Rect from a JSON object's x, y, width and height numbers, throwing IOException that
 * names the first absent field.
 */
package rectparse

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.Rect

/**
 * Reads a Rect from the fields Rect.writeJson writes.
 */
object RectJson {
    @Throws(IOException::class)
    fun parseRect(node: ObjectNode): Rect {
        // A key holding JSON null is still a node, so it passes this check and reads as 0.0.
        fun field(name: String) = node.get(name)?.asDouble()
            ?: throw IOException("JsonParser: Property missing when parsing Rect: '$name'")
        return Rect(field("x"), field("y"), field("width"), field("height"))
    }
}
