package app.chains

/** A comparison chain: the first non-zero result stands. */
class ResultChain private constructor(private val value: Int) {
    fun compareInts(left: Int, right: Int): ResultChain = if (value != 0) this else ResultChain(left.compareTo(right))

    fun <T> compareUsing(left: T, right: T, comparator: Comparator<in T>): ResultChain =
        if (value != 0) this else ResultChain(comparator.compare(left, right))

    fun result(): Int = value

    companion object {
        fun start(value: Int): ResultChain = ResultChain(value)
    }
}
