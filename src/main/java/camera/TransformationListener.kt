package camera

/** Told when the transformation of camera frames changes. */
fun interface TransformationListener {
    fun onTransformationInfo(info: TransformationInfo?)
}
