/*
 * Turns a JSON object into a LocalizableString, throwing IOException on a missing key or an
 * unknown direction text.
 */
package parsing

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.DIRECTION_INDEX
import xmlmodel.LocalizableString

/**
 * Reads a LocalizableString from the fields LocalizableString.writeJson writes: "dir" and "lang"
 * are present but may be null, "value" is required.
 */
@Throws(IOException::class)
fun parseLocalizableString(node: ObjectNode): LocalizableString {
    val dirNode = node.get("dir")
        ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'dir'")
    // The elvis belongs to the else branch, so a JSON null dir gives null, while text that is not
    // a key of DIRECTION_INDEX throws.
    val dir = if (dirNode.isNull) null else DIRECTION_INDEX()[dirNode.asText()]
        ?: throw IOException("JsonParser: Unexpected enum value for Direction: '$dirNode'")
    val langNode = node.get("lang")
        ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'lang'")
    val lang = if (langNode.isNull) null else langNode.asText()
    // A JSON null value passes this check and becomes the text "null".
    val value = node.get("value")?.asText()
        ?: throw IOException("JsonParser: Property missing when parsing LocalizableString: 'value'")
    return LocalizableString(dir, lang, value)
}
