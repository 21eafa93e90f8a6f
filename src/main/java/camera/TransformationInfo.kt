package camera

/** How camera frames are transformed: whether the camera itself applies a transform. */
class TransformationInfo(@JvmField val hasCameraTransform: Boolean)
