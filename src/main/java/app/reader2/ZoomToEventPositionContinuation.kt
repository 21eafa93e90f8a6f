package app.reader2

import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.TransformAnimationOptions

/** Returns a suspend block that zooms the transform manager to the position of the given mouse event. */
fun zoomToEventPositionContinuation(transformManager: ChannelTransformManager, mouseEngineEventData: MouseEngineEventData, targetZoomFactor : Double, animationOptions: TransformAnimationOptions): suspend () -> Any? = {
    transformManager.zoomToEventPosition(mouseEngineEventData, targetZoomFactor, animationOptions)
}
