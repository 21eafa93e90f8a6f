package camera

import androidx.camera.core.SurfaceOutput

/** An event of a surface output, sent to whoever waits for it. */
class SurfaceOutputEvent(@JvmField val output: SurfaceOutput)
