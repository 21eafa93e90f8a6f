package app.groupstats

/**
 * Restart lambda that calls StatsLabel again with the same arguments.
 */
class StatsLabelRecompose(
    val value: Int,
    val color: Long,
    val label: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : (A0.p_2, Int) -> Unit {

    override fun invoke(composer: A0.p_2, changed: Int) {
        // The low bit is forced on; the default flags pass through unchanged.
        val updatedFlags = A0.r_2.V(changedFlags or 1)
        StudentStatsComposables.StatsLabel(value, color, label, composer, updatedFlags, defaultFlags)
    }
}
