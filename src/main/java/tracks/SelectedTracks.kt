package tracks

/** A selection of tracks, some of which may be excluded for a while. */
interface SelectedTracks {
    fun length(): Int

    fun isExcluded(index: Int, nowMs: Long): Boolean
}
