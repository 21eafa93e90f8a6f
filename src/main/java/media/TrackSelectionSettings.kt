package media

import androidx.media3.common.TrackGroup as TrackGroupInfo

/** The track selection settings: the overrides by track group. */
class TrackSelectionSettings(@JvmField val overrides: Overrides) {
    fun buildUpon(): Builder = Builder(LinkedHashMap(overrides.map))

    class Overrides(val map: Map<TrackGroupInfo, TrackOverride>) {
        fun isEmpty(): Boolean = map.isEmpty()

        fun valueView(): ValueView = ValueView(map.values)
    }

    class ValueView(private val values: Collection<TrackOverride>) {
        fun unmodifiableIterator(): Iterator<TrackOverride> = values.toList().iterator()
    }

    class Builder(private val map: LinkedHashMap<TrackGroupInfo, TrackOverride>) {
        fun clearOverrides(): Builder = apply { map.clear() }

        fun addOverride(override: TrackOverride): Builder = apply { map[override.trackGroup] = override }

        fun build(): TrackSelectionSettings = TrackSelectionSettings(Overrides(LinkedHashMap(map)))
    }
}
