package app.reader2

import com.telnetro.readingsystem.base.TransformAnimationOptions
import xmlmodel.Length

/** Returns a suspend block that zooms the transform manager to the given publication viewport position. */
fun zoomToViewportPositionContinuation(transformManager: ChannelTransformManager, fromX : Length, fromY : Length, targetZoomFactor : Double, animationOptions: TransformAnimationOptions): suspend () -> Any? = {
    transformManager.zoomToPublicationViewportPosition(fromX, fromY, targetZoomFactor, animationOptions)
}
