/*
 * Packs a layer and one of its annotations into a no-argument function that, when run, tells the
 * layer's intersects-visible-range listeners about that annotation.
 */
package app.reader2

import com.telnetro.readingsystem.base.ReaderViewAnnotation

internal class NotifyIntersectsChangedLambda(
	private val manager: ViewAnnotationLayerImpl,
	private val annotation: ReaderViewAnnotation,
	private val kind: Int
) : () -> Unit {
	override fun invoke() {
        when(kind) {
            0 -> {
                // The listener collection is read from the manager at invocation time, not at
                // construction.
                for (listener in manager.intersectsVisibleRangeListeners) {
                    listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                }
            }
            else -> {
                for (listener in manager.intersectsVisibleRangeListeners) {
                    listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                }
            }
        }
    }
}
