package util.arrays

object ArrayUtils {
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    // Returns the index of value, or the bitwise inverse of its insertion point.
    @JvmStatic
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var high = size - 1
        var low = 0
        while(low <= high) {
            // ushr treats the sum as unsigned, so the midpoint stays correct even when low + high
            // overflows Int.
            val mid = low + high ushr 1
            val midValue = array[mid]
            if(midValue < value) {
                low = mid + 1
            } else {
                if(midValue <= value) {
                    return mid
                }

                high = mid - 1
            }
        }

        // Negative result encodes the insertion point: inserting at 2 returns -3, so callers
        // recover it with inv().
        return low.inv()
    }

    // Returns the index of value, or the bitwise inverse of its insertion point.
    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var high = size - 1
        var low = 0
        while(low <= high) {
            val mid = low + high ushr 1
            val midValue = array[mid]
            if(midValue < value) {
                low = mid + 1
            } else {
                if(midValue <= value) {
                    return mid
                }

                high = mid - 1
            }
        }

        return low.inv()
    }
}
