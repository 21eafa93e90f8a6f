package app.sort

class ComparableEntry(val rank: Int) : Comparable<ComparableEntry> {
    override fun compareTo(other: ComparableEntry): Int = rank.compareTo(other.rank)

    fun compareWith(other: ComparableEntry): Int = compareTo(other)
}
