package app.library2

import reactive.SearchOnSubscribe
import results.ResultEmitter

/**
 * PaperBooks cloud-function callables; [kind] selects the callable and the completion handling.
 */
internal class PaperBooksCallable(
    private val owner: EvmeRiaCheckoutRepository,
    private val params: Map<String, Any?>,
    private val kind: Int,
) : SearchOnSubscribe<Any?> {
    /**
     * Each kind pairs a callable with a listener kind: search parses results through
     * SearchCompleteListener kind 2, update_last_opened only reports success through
     * ResultCallback kind 2, and create_checkout extracts the checkoutId.
     */
    override fun execute(emitter: ResultEmitter<Any?>) {
        val o = owner
        val p = params
        when (kind) {
            0 -> o.projects.functions
                .callable("PaperBooks-search")
                .call(p)
                .addOnCompleteListener(SearchCompleteListener(emitter, o, 2))
            1 -> o.projects.functions
                .callable("PaperBooks-update_last_opened")
                .call(p)
                .addOnCompleteListener(ResultCallback(emitter, 2))
            else -> o.projects.functions
                .callable("PaperBooks-create_checkout")
                .call(p)
                .addOnCompleteListener(SearchCompleteListener(emitter, o, 1))
        }
    }
}
