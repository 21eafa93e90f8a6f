/*
 * Bundles many small no-argument callbacks into one class, where invoke switches on caseIndex and
 * casts the two captured values to the types that branch expects. Most branches pass one captured
 * value to a callback held in the other and return Unit. Branches 2, 8, 12 and 28 compute and
 * return a value instead. Any caseIndex without a branch throws IllegalArgumentException. The
 * casts are unchecked against caseIndex, so whoever builds an instance must pair each index with
 * values of the matching types.
 */
package app.ordering

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import app.ui.loans.CheckoutResultHandler
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.MaterialCollection
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import kotlin.jvm.internal.Lambda
import app.home.LoanViewModel
import app.ui.NavigationLambda
import app.checkout.ui.startCountdownTimer
import app.checkout.ui.TimerControlAction
import app.evmeria.EvmeRiaReaderViewModel
import app.library3.ObservableStateWrapper

// Zero-argument callback over two captured values, chosen by caseIndex.
class MultiActionLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            1 -> {
                (first as LoanViewModel).downloadObserver.viewModel.myListRepository.removeBook(second as String)
                return Unit
            }
            2 -> {
                val map = first as Map<String, DownloadStatus>
                // A missing key yields a new DownloadStatus() instead of null, so this branch
                // never returns null.
                return map[(second as ICheckoutBook).materialId]
                    ?: DownloadStatus()
            }
            5 -> {
                val pair = second as Pair<*, *>
                (first as CheckoutResultHandler).invoke(pair.second)
                return Unit
            }
            6 -> {
                (first as CheckoutResultHandler).invoke(second as String)
                return Unit
            }
            8 -> {
                val profile = first as BaseProfile?
                val groups = profile?.groups
                // A null profile or null groups gives false rather than null, because the
                // comparison is against true.
                return groups?.contains((second as JoinCode).groupId) == true
            }
            10 -> {
                (first as NavigationLambda).invoke(second as GenreShelf)
                return Unit
            }
            11 -> {
                (first as NavigationLambda).invoke(second as StandardBookshelf)
                return Unit
            }
            12 -> {
                val listState = first as LazyListState
                val items = (listState.layoutInfo.visibleItemsInfo as Iterable<*>)
                val shelf = second as StandardBookshelf
                // Each visible item's list index is used as an index into previewMaterial, and
                // getOrNull drops indexes past its end. For example, visible indexes 4, 5 and 6
                // with five preview materials yield only the id at index 4.
                return items.mapNotNull { item -> shelf.previewMaterial.getOrNull((item as LazyListItemInfo).index)?.materialId }
            }
            13 -> {
                val id = (second as MaterialCollection).id
                (first as AccountSetupCallbacks).invoke(id)
                return Unit
            }
            14 -> {
                (first as ThemeBookshelf?)?.let { (second as NavigationLambda).invoke(it) }
                return Unit
            }
            15 -> {
                val card = first as LibraryCard
                card.libraryName
                (second as (LibraryCard) -> Unit).invoke(card)
                return Unit
            }
            16 -> {
                (first as Function1<Country, Unit>).invoke(second as Country)
                return Unit
            }
            20 -> {
                (first as TimerControlAction).invoke()
                (second as NavActionLambda).invoke()
                return Unit
            }
            21 -> {
                val viewModel = first as EvmeRiaReaderViewModel
                startCountdownTimer(viewModel, second as androidx.compose.runtime.State<Long>)
                return Unit
            }
            26 -> {
                (first as (Organization) -> Unit).invoke(second as Organization)
                return Unit
            }
            28 -> {
                val quotas = first as List<LoanQuotas>
                val material = second as LoanQuotas
                // Quotas are checked in list order, and the first whose orgId is among the
                // material's ancestors is returned, or null if none matches.
                return quotas.firstOrNull { entry -> material.ancestors.contains(entry.orgId) }
            }
            else -> throw IllegalArgumentException("kind $caseIndex is in MultiActionLambdaOtherKinds")
        }
    }
}
