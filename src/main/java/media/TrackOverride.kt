package media

import androidx.media3.common.TrackGroup as TrackGroupInfo

/** A forced selection of some tracks of one track group. */
class TrackOverride(@JvmField val trackGroup: TrackGroupInfo, @JvmField val trackIndices: List<Int>)
