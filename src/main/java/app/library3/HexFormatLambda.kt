/*
 * A one-argument lambda switched by variant: 0 drops the "open_reader" entries from
 * ReaderJobRegistry, 1 hands its argument to ErrorHelper.raise and then throws, and any other
 * variant formats a number as two hex digits.
 */
package app.library3

import app.errors.ErrorHelper
import app.units.DimensionScale
import kotlin.jvm.internal.Lambda

class HexFormatLambda(arity: Int, val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    constructor(scale: DimensionScale) : this(1, 1)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                ReaderJobRegistry.openJobs.remove("open_reader")
                runCatching { ReaderJobRegistry.completedJobs.remove("open_reader") }
                return Unit
            }
            1 -> {
                ErrorHelper.raise(p1)
                throw NullPointerException()
            }
            else -> return String.format("%02x", (p1 as Number).toByte())
        }
    }

    companion object {
        @JvmField
        val HEX_FORMAT = HexFormatLambda(1, 2)
    }
}
