package app.reader2

import com.telnetro.readingsystem.base.TransformAnimationOptions

/** Returns a suspend block that zooms the transform manager to the given client position. */
fun zoomToClientPositionContinuation(transformManager: ChannelTransformManager, x : Double, y : Double, targetZoomFactor : Double, animationOptions: TransformAnimationOptions): suspend () -> Any? = {
    transformManager.zoomToClientPosition(x, y, targetZoomFactor, animationOptions)
}
