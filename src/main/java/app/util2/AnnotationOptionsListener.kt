package app.util2

import app.reader2.ViewAnnotationLayerImpl
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/**
 * Called when an annotation of [layer] gets new options: sends them to the reader view for that
 * annotation (options, annotation serial).
 */
internal class AnnotationOptionsListener(
    private val layer: ViewAnnotationLayerImpl,
) : (ReaderViewAnnotationOptions?, Int) -> Unit {
    override fun invoke(options: ReaderViewAnnotationOptions?, serial: Int) {
        layer.channel.send(
            AnnotationLayerOutgoingNotification.SetViewAnnotationOptions(layer.layerId, serial, options)
        )
    }
}
