package session

import android.os.Handler
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup as TrackGroupInfo

/** A media session: its player, its application thread handler and its track groups by id. */
abstract class SessionImpl(
    @JvmField val playerWrapper: Player,
    @JvmField val applicationHandler: Handler,
) {
    @JvmField val trackGroupIdMap: MutableMap<String, TrackGroupInfo> = HashMap()

    abstract fun isReleased(): Boolean
}
