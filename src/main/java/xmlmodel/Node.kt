package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

/**
 * A node of the XML tree sent over the bridge; nodeType is written as its Int lookup key.
 */
abstract class Node(val nodeType: NodeType) {
    internal abstract fun writeJson(generator: JsonGenerator)
}
