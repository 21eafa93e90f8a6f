/*
 * Starts one PaperBooks cloud function when its Single is subscribed, sending params and letting a
 * listener turn the Task into the emitter's value or error.
 */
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
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // kind 0 searches and 1 updates last-opened; any other value creates a checkout, whose
        // checkoutId string is emitted.
        when (kind) {
            // SearchCompleteListener kind 2 emits the results mapped to EvmeRiaSearchResult.
            0 -> owner.projects.functions
                .getHttpsCallable("PaperBooks-search")
                .call(params)
                .addOnCompleteListener(SearchCompleteListener(emitter, owner, 2))
            // ResultCallback kind 2 emits true on success and the task error otherwise.
            1 -> owner.projects.functions
                .getHttpsCallable("PaperBooks-update_last_opened")
                .call(params)
                .addOnCompleteListener(ResultCallback(emitter, 2))
            else -> owner.projects.functions
                .getHttpsCallable("PaperBooks-create_checkout")
                .call(params)
                .addOnCompleteListener(SearchCompleteListener(emitter, owner, 1))
        }
    }
}
