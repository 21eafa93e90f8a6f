/*
 * Keeps one annotation layer in step with a reader view over a ReaderViewBridge. Each change to
 * layer options, default annotation options, visibility or the set of annotations is sent as an
 * AnnotationLayerOutgoingNotification tagged with layerId. Annotations created here are
 * ViewAnnotationImpl instances keyed by serial in annotationMap, which backs both the annotations
 * list and the lookups for intersects-visible-range updates. Once destroyed is set, the setters
 * and destroy calls return without effect and creation throws
 * ViewAnnotationLayerDestroyedException.
 */
package app.reader2

import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.annotationlayer.ViewAnnotationDef
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener
import app.ids.nextAnnotationLayerId
import locator.SimpleLocatorData
import app.publication.AnnotationLayerHolder
import app.publication.ReaderViewBridge
import app.util2.AnnotationOptionsListener

internal class ViewAnnotationLayerImpl(
    internal val channel: ReaderViewBridge
) : ReaderViewAnnotationLayer, AnnotationLayerHolder {
    
    override var destroyed = false
    /**
     * Takes the current value of the shared counter and then advances it, so layers created one
     * after another get distinct ids.
     */
    internal val layerId = nextAnnotationLayerId++
    internal val annotationMap = HashMap<Int, ReaderViewAnnotation>()
    internal val clickListeners = mutableListOf<OnAnnotationClickListener>()
    internal val contextMenuListeners = mutableListOf<OnAnnotationContextMenuListener>()
    internal val intersectsVisibleRangeListeners = mutableListOf<OnAnnotationIntersectsVisibleRangeChangedListener>()
    /**
     * A single instance bound to this layer is handed to every annotation created here.
     */
    private val optionsListener = AnnotationOptionsListener(this)
    /**
     * A null value is stored as null, but the bridge receives DEFAULT_OPTIONS instead. Unlike the
     * two properties below, this notification is sent even when the value is unchanged.
     */
    override var options: ReaderViewAnnotationLayerOptions? = DEFAULT_OPTIONS
        set(value) {
            if (destroyed) {
                return
            }

            field = value
            channel.send(AnnotationLayerOutgoingNotification.SetLayerOptions(layerId, value ?: DEFAULT_OPTIONS))
        }

    override var defaultAnnotationOptions: ReaderViewAnnotationOptions? = ReaderViewAnnotationOptions()
        set(value) {
            if (destroyed) {
                return
            }

            // The equality check avoids resending an unchanged value. A null is sent as a fresh
            // default ReaderViewAnnotationOptions.
            if (field != value) {
                field = value
                channel.send(AnnotationLayerOutgoingNotification.SetDefaultViewAnnotationOptions(layerId, value ?: ReaderViewAnnotationOptions()))
            }
        }

    override var visible = true
        set(value) {
            if (destroyed) {
                return
            }

            if (field != value) {
                field = value
                channel.send(AnnotationLayerOutgoingNotification.SetVisible(layerId, value))
            }
        }

    override fun addOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        // Duplicates are not checked, and removing a listener drops only its first occurrence.
        clickListeners.add(listener)
    }

    override fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        contextMenuListeners.add(listener)
    }

    override fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        intersectsVisibleRangeListeners.add(listener)
    }

    override fun createAnnotation(locator: SimpleLocatorData, customData: Any?): ReaderViewAnnotation {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        val layerId = layerId
        val annotation = ViewAnnotationImpl(locator, layerId, optionsListener)
        // customData is assigned only when non-null, so otherwise the annotation keeps its own
        // initial value.
        if (customData != null) {
            annotation.customData = customData;
        }
        // The annotation is registered in annotationMap before the bridge is notified of it.
        annotationMap[annotation.serial] = annotation
        channel.send(
            AnnotationLayerOutgoingNotification.CreateViewAnnotations(
                layerId,
                arrayOf(
                    ViewAnnotationDef(annotation.serial, locator)
                ).toList()
            )
        )
        return annotation
    }

    override fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation> {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        val layerId = layerId
        val annotations = locators.map { ViewAnnotationImpl(it, layerId, optionsListener) }

        annotations.forEach { annotationMap[it.serial] = it }

        val annotationDefs = annotations.map { ViewAnnotationDef(it.serial, it.locator) }

        // An empty locator list sends nothing and returns an empty list.
        if (annotationDefs.isNotEmpty()) {
            channel.send(AnnotationLayerOutgoingNotification.CreateViewAnnotations(layerId, annotationDefs))
        }

        return annotations
    }

    override fun destroyAllAnnotations() {
        if (destroyed) {
            return
        }

        // One bulk notification covers all annotations. Each annotation is then destroyed locally
        // with a callback that notifies the intersects-visible-range listeners, and
        // ViewAnnotationImpl.destroy decides whether that callback runs. The cast expects every
        // map entry to be a ViewAnnotationImpl, as both create methods insert.
        channel.send(AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations(layerId))

        annotationMap.values.forEach { annotation ->
            (annotation as ViewAnnotationImpl).destroy {
                intersectsVisibleRangeListeners.forEach { l -> l.onAnnotationIntersectsVisibleRangeChanged(annotation) }
            }
        }

        annotationMap.clear()
    }

    override fun destroyAnnotation(annotation: ReaderViewAnnotation) {
        if (destroyed) {
            return
        }

        // The checks run in order: an already destroyed annotation, then an implementation other
        // than ViewAnnotationImpl (a ClassCastException), then an annotation from another layer.
        // The bridge is told before the local destroy.
        if (annotation.destroyed) {
            throw IllegalArgumentException("View annotation has already been destroyed!")
        }

        (annotation as ViewAnnotationImpl).also {
            if (it.layerId != layerId) {
                throw IllegalArgumentException("This annotation doesn't belong to this layer")
            }

            channel.send(
                AnnotationLayerOutgoingNotification.DestroyViewAnnotation(
                    it.layerId,
                    it.serial,
                )
            )
            it.destroy {
                intersectsVisibleRangeListeners.forEach { l -> l.onAnnotationIntersectsVisibleRangeChanged(annotation) }
            }

            if (annotationMap.containsKey(it.serial)) {
                annotationMap.remove(it.serial)
            }
        }
    }

    override val annotations: List<ReaderViewAnnotation>
        get() = annotationMap.values.toList()

    override fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        clickListeners.remove(listener)
    }

    override fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        contextMenuListeners.remove(listener)
    }

    override fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        intersectsVisibleRangeListeners.remove(listener)
    }

    fun updateIntersectsVisibleRange(
        layerSerial: Int,
        intersectsVisibleRange: Boolean,
    ) {
        // The key is an annotation serial in annotationMap, and an unknown serial, such as one
        // already destroyed, is ignored. ViewAnnotationImpl.updateIntersectsVisibleRange decides
        // through the callback whether the listeners are notified.
        val annotation = (annotationMap[layerSerial] ?: return) as ViewAnnotationImpl

        annotation.updateIntersectsVisibleRange(intersectsVisibleRange) {
            intersectsVisibleRangeListeners.forEach { l ->
                l.onAnnotationIntersectsVisibleRangeChanged(annotation)
            }
        }
    }

    companion object {
        /**
         * Shared by all layers, and also sent in place of a null options value.
         */
        val DEFAULT_OPTIONS = ReaderViewAnnotationLayerOptions()
    }
}
