/*
 * Callback that marks a located range in the controller's sentence layer with the "hl-descend"
 * style. A null locator is ignored.
 */
package app.reader

import locator.SimpleLocatorData

import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/** Highlights the given locator in the sentence layer. */
class AnnotationLocatorLambda(private val controller: TtsPlayer) :
    (SimpleLocatorData?) -> Unit {
    override fun invoke(locator: SimpleLocatorData?) {
        controller.sentenceLayer.createAnnotation(locator ?: return)
            .options = ReaderViewAnnotationOptions("hl-descend")
    }
}
