package app.sort

class GroupItem(val rank: Int) {
    fun compareWith(other: GroupItem): Int = rank.compareTo(other.rank)
}
