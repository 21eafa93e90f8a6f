package app.reader2

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationDestroyedException
import ids.IdGenerator
import locator.SimpleLocatorData

/**
 * The index is kept as given, while the callback is keyed by an id drawn from IdGenerator for each
 * instance.
 */
internal class ReaderViewAnnotationImpl(
    override val locator: SimpleLocatorData,
    val index: Int,
    private val onOptionsSet: (ReaderViewAnnotationOptions?, Int) -> Unit,
) : ReaderViewAnnotation {
    override var intersectsVisibleRange: Boolean = false

    override var customData: Any? = null

    override var destroyed: Boolean = false

    private val id: Int = IdGenerator.next()

    override var options: ReaderViewAnnotationOptions? = null
        set(value) {
            // After destruction any assignment throws, even one that would leave the value
            // unchanged.
            if (destroyed) {
                throw ViewAnnotationDestroyedException()
            }

            // Assigning an equal value is a no-op, so the callback runs only on a real change.
            if (field != value) {
                field = value
                onOptionsSet(options, id)
            }
        }

    /** The annotation's id in its layer's bridge messages. */
    val serial: Int get() = id

    /** The id of the layer that created this annotation. */
    val layerId: Int get() = index

    /**
     * Marks the annotation destroyed; one that intersected the visible range no longer does, and
     * [onIntersectsChanged] is told so.
     */
    fun destroy(onIntersectsChanged: () -> Unit) {
        destroyed = true
        if (intersectsVisibleRange) {
            intersectsVisibleRange = false
            onIntersectsChanged()
        }
    }

    /** Stores whether the annotation intersects the visible range; a change is reported to [onChanged]. */
    fun updateIntersectsVisibleRange(intersects: Boolean, onChanged: () -> Unit) {
        if (intersectsVisibleRange != intersects) {
            intersectsVisibleRange = intersects
            onChanged()
        }
    }
}
