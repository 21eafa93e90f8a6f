/*
 * Declares function values that index the Keyword, LengthUnit, NodeType and Direction enums by
 * their lookup keys.
 */
package xmlmodel

// Each of these builds a map from an enum entry's lookup key to the entry itself.

internal val KEYWORD_INDEX: () -> HashMap<String, Keyword> = {
    val lookup = HashMap<String, Keyword>()
    for (i in Keyword.values()) {
        // Each call of the lambda builds a fresh map. If two entries shared a key, put would keep
        // the later one in values() order.
        lookup.put(i.lookupKey, i)
    }
    lookup
}

internal val UNIT_INDEX: () -> HashMap<String, LengthUnit> = {
    val lookup = HashMap<String, LengthUnit>()
    for (i in LengthUnit.values()) {
        lookup.put(i.lookupKey, i)
    }
    lookup
}

internal val NODE_TYPE_INDEX: () -> HashMap<Int, NodeType> = {
    val lookup = HashMap<Int, NodeType>()
    for (i in NodeType.values()) {
        // NodeType is keyed by an Int, matching the number that ElementNode and TextNode write as
        // nodeType.
        lookup.put(i.lookupKey, i)
    }
    lookup
}

internal val DIRECTION_INDEX: () -> HashMap<String, Direction> = {
    val lookup = HashMap<String, Direction>()
    for (i in Direction.values()) {
        lookup.put(i.lookupKey, i)
    }
    lookup
}
