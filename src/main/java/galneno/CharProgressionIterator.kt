/*
 * Yields chars from first by step, stepping through their Int codes; hasNext starts false when
 * step points away from last, and next stops once it has returned the code equal to last.
 */
package galneno

class CharProgressionIterator(first: Char, last: Char, val step: Int): Iterator<Char> {
    private val finalElement = last.toInt()
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
