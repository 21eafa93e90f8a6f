package effects

import androidx.camera.core.processing.util.GLUtils.InputFormat

/** A surface processor and the GL renderer it draws camera frames with. */
class SurfaceProcessorHandle(@JvmField val renderer: Renderer) {
    abstract class Renderer {
        @JvmField var initialized: Boolean = false
        @JvmField var glThread: Thread? = null
        @JvmField var inputFormat: InputFormat = InputFormat.DEFAULT
        @JvmField var externalTextureId: Int = -1

        abstract fun activateTexture(textureId: Int)
    }
}
