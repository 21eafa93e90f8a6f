package player

import android.view.Surface

/** A player component drawing on a video view. */
interface PlayerComponentListener {
    val player: Output

    interface Output {
        fun setVideoOutput(surface: Surface?)
    }
}
