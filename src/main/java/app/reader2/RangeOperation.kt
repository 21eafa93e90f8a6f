package app.reader2

import locator.SimpleLocatorData

// Runs one of the locator operations of [range] against [operand], chosen by [opIndex].
internal class RangeOperation(val range:ContentLocationImpl, val operand:SimpleLocatorData, val opIndex:Int) :
    suspend () -> Any? {

    /**
     * Returns the operation's result boxed as Any?, so callers must cast by opIndex: Boolean for
     * most, the created range for 1.
     */
    override suspend fun invoke(): Any? {
        // Any opIndex outside 0..4, including negatives, falls through to isBefore rather than
        // failing.
        return when (opIndex) {
            0 -> range.contains(operand)
            1 -> range.createRangeTo(operand)
            2 -> range.equalsLocator(operand)
            3 -> range.intersects(operand)
            4 -> range.isAfter(operand)
            else -> range.isBefore(operand)
        }
    }
}
