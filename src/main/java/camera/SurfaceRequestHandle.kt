package camera

/** A request for a surface to show camera frames on, from one camera. */
class SurfaceRequestHandle(@JvmField val camera: Camera) {
    interface Camera {
        fun hasTransform(): Boolean
    }
}
