/*
 * Settles a SingleEmitter from a PaperBooks callable Task by kind: 1 emits the checkoutId string,
 * 0 emits LoadingState.Finished, and any other kind emits the results list as EvmeRiaSearchResult
 * objects. A failed task passes its exception, or an Exception tagged with owner.tag when there is
 * none.
 */
package app.library2

import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.rxjava3.core.SingleEmitter
import app.groups.LoadingState
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class SearchCompleteListener(
    private val callback: SingleEmitter<Any>,
    private val owner: EvmeRiaCheckoutRepository,
    private val kind: Int,
) : OnCompleteListener<HttpsCallableResult> {
    override fun onComplete(task: Task<HttpsCallableResult>) {
        when (kind) {
            1 -> if (task.isSuccessful) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val data = task.result!!.data as Map<String, Any?>
                    callback.onSuccess(data["checkoutId"] as String)
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            } else {
                callback.onError(task.exception ?: Exception("${owner.tag} search"))
            }
            0 -> if (task.isSuccessful) {
                callback.onSuccess(LoadingState.Finished)
            } else {
                callback.onError(task.exception ?: Exception("${owner.tag} awaitAble Failure"))
            }
            else -> if (task.isSuccessful) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val data = task.result!!.data as Map<String, Any?>
                    @Suppress("UNCHECKED_CAST")
                    val results = data["results"] as List<Map<String, Any?>>
                    callback.onSuccess(
                        results.map { fields ->
                            EvmeRiaSearchResult.fromMap(fields, "")
                        },
                    )
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            } else {
                callback.onError(task.exception ?: Exception("${owner.tag} search"))
            }
        }
    }
}
