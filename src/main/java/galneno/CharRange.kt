@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package galneno

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
    override val start: Char get() = first

    override val endInclusive: Char get() = last

    override fun contains(value: Char): Boolean = first <= value && value <= last

    /** True when the range holds no value: its first is past its last. */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges equal one another whatever their bounds, and all share hash code -1.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (first > last) -1 else 31 * first.hashCode() + last.hashCode()

    public override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
