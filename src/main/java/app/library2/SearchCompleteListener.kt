package app.library2

import results.ResultEmitter
import cloud.CloudFunctionResult
import app.groups.LoadingState
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Kind 1 extracts a checkoutId, kind 0 reports LoadingState.Finished, and any other kind maps a
 * list of search results.
 */
internal class SearchCompleteListener(
    private val callback: ResultEmitter<Any?>,
    private val owner: EvmeRiaCheckoutRepository,
    private val kind: Int,
) : OnCompleteListener<Any?> {
    override fun onComplete(it: Task<Any?>) {
        when (kind) {
            1 -> if (it.isSuccessful) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val data = (it.result!! as CloudFunctionResult).data as Map<String, Any?>
                    callback.success(data["checkoutId"] as String)
                } catch (e: Throwable) {
                    callback.error(e)
                }
            } else {
                // The fallback message names search even though this branch handles checkout
                // creation.
                callback.error(it.exception ?: Exception("${owner.tag} search"))
            }
            0 -> if (it.isSuccessful) {
                callback.success(LoadingState.Finished)
            } else {
                callback.error(it.exception ?: Exception("${owner.tag} awaitAble Failure"))
            }
            else -> if (it.isSuccessful) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val data = (it.result!! as CloudFunctionResult).data as Map<String, Any?>
                    @Suppress("UNCHECKED_CAST")
                    val results = data["results"] as List<Map<String, Any?>>
                    callback.success(
                        results.map { fields ->
                            EvmeRiaSearchResult.fromMap(fields, "")
                        },
                    )
                } catch (e: Throwable) {
                    callback.error(e)
                }
            } else {
                callback.error(it.exception ?: Exception("${owner.tag} search"))
            }
        }
    }
}
