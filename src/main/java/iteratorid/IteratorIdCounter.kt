package iteratorid

/** The ids of the search result iterators: each iterator takes the current value and the counter moves on by one. */
object IteratorIdCounter {
    var nextId = 0
}
