package app.sort

class RankedOption(val rank: Int) {
    companion object {
        fun compareOptions(left: RankedOption, right: RankedOption): Int = left.rank.compareTo(right.rank)
    }
}
