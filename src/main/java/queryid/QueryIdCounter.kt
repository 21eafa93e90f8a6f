package queryid

/** The ids of the search queries: each query takes the current value and the counter moves on by one. */
object QueryIdCounter {
    var nextId = 0
}
