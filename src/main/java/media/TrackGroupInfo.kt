package media

/** A group of tracks, by id, with its number of tracks. */
class TrackGroupInfo(@JvmField val id: String, @JvmField val length: Int)
