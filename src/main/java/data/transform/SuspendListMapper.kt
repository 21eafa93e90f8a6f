package data.transform

// Maps each (String, Map) pair of the list with a suspending transform.
suspend fun suspendListMapper(items: List<Pair<String, Map<*, *>>>, transform: suspend (Map<*, *>, String) -> Any?): List<Any?> {
    // Capacity is preset to the input size; results keep input order and run one after another.
    val result = ArrayList<Any?>(items.size)
    for (pair in items) {
        result.add(transform(pair.second, pair.first))
    }
    return result
}
