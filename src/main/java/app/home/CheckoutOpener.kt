/*
 * Opens the screen for one checkout from the home fragment. An EvmeRiaCheckout goes through the
 * activity under its own bundle key. Any other checkout is passed to openBundle, with a bundle
 * filled from the loan view models' download and reservation maps as they stand when open runs.
 */
package app.home

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLog
import app.navigation.openBundle
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.MainActivity
import com.dorbelia.library.home.HomeFragment

class CheckoutOpener(private val checkout: ICheckoutBook, private val activity: MainActivity, private val fragment: HomeFragment, private val viewModel: LoanViewModel) {
    suspend fun open() {
        if (checkout is EvmeRiaCheckout) {
            activity.navigateFromFragmentArgs(fragment, Bundle().apply {
                putParcelable("evmeRiaCheckout", checkout)
            })
        } else {
            val bundle = Bundle()
            if (checkout is Loan) {
                bundle.putParcelable("loan", checkout)
                // The status is null when the map has no entry for this materialId, and
                // putParcelable then stores null.
                bundle.putParcelable("download_status", viewModel.downloadStatuses.value[checkout.materialId])
                when (checkout.type) {
                    BookType.Ebook -> {
                        val loanViewModel = fragment.viewModel
                        // The ebook path comes from the fragment's own view model, not the
                        // constructor's viewModel. A missing status or filePath becomes an empty
                        // string.
                        val filePath = loanViewModel.downloadStatuses.value[checkout.materialId]?.filePath ?: ""
                        DebugLog.log(loanViewModel.tag, " ", "getBookPath " + checkout.materialId + " " + filePath, FirebaseCrashlytics.getInstance())
                        bundle.putString("bookPath", filePath)
                        // The reading location is the cfi of the reservationState entry for this
                        // material, or null when there is none.
                        bundle.putString("location", viewModel.reservationState.value[checkout.materialId]?.cfi)
                    }
                    else -> {}
                }
            }
            // A checkout that is neither an EvmeRiaCheckout nor a Loan reaches this call with an
            // empty bundle.
            openBundle(fragment, bundle)
        }
    }
}
