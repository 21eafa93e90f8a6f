package locatordata

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData

/**
 * Reads a SimpleLocatorData from the object the bridge sends: "href" is required, "selectors" may be
 * absent or null (no selectors).
 */
object LocatorParser {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): SimpleLocatorData {
        val hrefNode = node.get("href")
            ?: throw IOException("JsonParser: Property missing when parsing SimpleLocatorData: 'href'")
        val selectorsNode = node.get("selectors")
        val selectors = if (selectorsNode == null || selectorsNode.isNull) {
            emptyList()
        } else {
            if (!selectorsNode.isArray) {
                throw IOException("JsonParser: Expected an array when parsing SimpleLocatorData.selectors. Actual: $selectorsNode")
            }
            selectorsNode.map { it.asText() }
        }
        return SimpleLocatorData(hrefNode.asText(), selectors)
    }
}
