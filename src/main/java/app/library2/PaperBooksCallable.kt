package app.library2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * PaperBooks cloud-function callables; [kind] selects the callable and the completion handling.
 */
internal class PaperBooksCallable(
    private val owner: EvmeRiaCheckoutRepository,
    private val params: Map<String, Any?>,
    private val kind: Int,
) : SingleOnSubscribe<Any> {
    /**
     * Each kind pairs a callable with a listener kind: search parses results through
     * SearchCompleteListener kind 2, update_last_opened only reports success through
     * ResultCallback kind 2, and create_checkout extracts the checkoutId.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val o = owner
        val p = params
        when (kind) {
            0 -> o.projects.functions
                .getHttpsCallable("PaperBooks-search")
                .call(p)
                .addOnCompleteListener(SearchCompleteListener(emitter, o, 2))
            1 -> o.projects.functions
                .getHttpsCallable("PaperBooks-update_last_opened")
                .call(p)
                .addOnCompleteListener(ResultCallback(emitter, 2))
            else -> o.projects.functions
                .getHttpsCallable("PaperBooks-create_checkout")
                .call(p)
                .addOnCompleteListener(SearchCompleteListener(emitter, o, 1))
        }
    }
}
