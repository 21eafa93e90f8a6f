/*
 * Represents a text node whose JSON form is its nodeType key followed by its string data.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

class TextNode internal constructor(val data: String) : Node(NodeType.TEXT) {

    internal override fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("nodeType")
        generator.writeNumber(nodeType.lookupKey)
        generator.writeFieldName("data")
        generator.writeString(data)
    }
}
