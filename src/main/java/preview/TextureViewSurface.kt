package preview

import androidx.camera.core.SurfaceRequest

/** A TextureView preview and the surface request it serves. */
class TextureViewSurface(@JvmField var surfaceRequest: SurfaceRequest)
