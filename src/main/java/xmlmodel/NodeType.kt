package xmlmodel

/**
 * The kinds of XML node, keyed by their DOM nodeType numbers.
 */
enum class NodeType(val lookupKey: Int) {
    XML_ELEMENT(1),
    TEXT(3),
}
