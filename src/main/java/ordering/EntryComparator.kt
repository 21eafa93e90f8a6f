package ordering

/** Orders (code, display name) entries; kind 5 by display name. */
class EntryComparator(val kind: Int) : Comparator<Pair<String, String>> {
    override fun compare(a: Pair<String, String>, b: Pair<String, String>): Int = a.second.compareTo(b.second)
}
