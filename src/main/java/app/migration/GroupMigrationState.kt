package app.migration

/** Plain value comparisons. */
object GroupMigrationState {
    fun compare(left: Long, right: Long): Int = left.compareTo(right)

    fun compare(left: Int, right: Int): Int = left.compareTo(right)
}
