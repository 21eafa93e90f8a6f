package app.reader

import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/** Highlights the given locator in the sentence layer. */
class AnnotationLocatorLambda(private val controller: TtsPlayer) :
    (J6.a_2) -> Unit {
    /**
     * Each located range gets its own annotation with the "hl-descend" class in the sentence
     * layer.
     */
    override fun invoke(locator: J6.a_2) {
        controller.getSentenceLayer().createAnnotation(locator)
            .setOptions(ReaderViewAnnotationOptions("hl-descend"))
    }
}
