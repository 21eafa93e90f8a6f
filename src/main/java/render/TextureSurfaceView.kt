package render

import android.graphics.SurfaceTexture
import android.view.Surface
import player.PlayerComponentListener
import java.util.concurrent.CopyOnWriteArrayList

/** A texture-backed video view: its current texture and surface, and the players drawing on it. */
class TextureSurfaceView {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<PlayerComponentListener>()
}
