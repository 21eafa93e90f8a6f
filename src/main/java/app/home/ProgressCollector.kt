/*
 * Bundles three stateless RxJava callbacks. One merges loans and EvmeRiaCheckouts into a single
 * list sorted by LastOpenedComparator. One gathers the non-null EbookProgress values from a zipped
 * array, and one tests whether a download status is Finished. The companion holds shared instances
 * that callers pass in, such as collector in DownloadStarter's takeUntil.
 */
package app.home

import app.downloads.Result
import app.groups.LastOpenedComparator
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.EvmeRiaCheckout
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ProgressCollector : BiFunction<List<ILoan>, List<EvmeRiaCheckout>, List<ICheckoutBook>>, Function<Array<Any>, MutableList<EbookProgress>>, Predicate<DownloadStatus> {
    override fun apply(t: List<ILoan>, u: List<EvmeRiaCheckout>): List<ICheckoutBook> {
        // Paper checkouts are placed first, then the sort by LastOpenedComparator decides the final
        // order.
        return u.plus(t).sortedWith(LastOpenedComparator())
    }

    override fun apply(t: Array<Any>): MutableList<EbookProgress> {
        val progresses = mutableListOf<EbookProgress>()
        // Each element is cast to Result<EbookProgress> unchecked, and null values are skipped.
        // For example, three results with one null give two progresses.
        for (result in t.asList().map { it as Result<EbookProgress> }) {
            val progress = result.value
            if (progress != null) {
                progresses.add(progress)
            }
        }
        return progresses
    }

    override fun test(t: DownloadStatus): Boolean {
        // Error and every other state return false, so a takeUntil using this predicate does not
        // stop on them.
        return t.state == DownloadState.Finished
    }

    companion object {
        val merger = ProgressCollector()
        val collector = ProgressCollector()
    }
}
