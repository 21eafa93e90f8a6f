/*
 * Opens a loan by building a navigation bundle and handing it to the main activity. Every loan
 * goes in under "loan", and an ebook loan also gets the file path of the current user's completed
 * download and the saved reading location.
 */
package elridex

import android.os.Bundle
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.about_book.ElriDexFragment

class OpenLoanCoroutine(
    private val elriDexFragment: ElriDexFragment,
    private val loan: ILoan,
    private val viewModel: ElriDexViewModel
) {
    suspend operator fun invoke() {
        val args = Bundle()
        args.putParcelable("loan", loan)
        when (loan.type) {
            BookType.Ebook -> {
                val materialId = loan.materialId
                // Requires a signed-in user; with none, the !! throws before any navigation
                // happens.
                val uid = viewModel.authService.currentUser()!!.uid
                val download = viewModel.bbDownloadManager.findCompletedDownload(materialId, uid)
                val bookPath = download?.filePath ?: ""
                args.putString("bookPath", bookPath)
                // The resume point is the book's ebook progress (set by BookStateCallback); with no
                // progress the location is null.
                val loanResult = viewModel.ebookProgressState.value
                val location = loanResult?.cfi
                args.putString("location", location)
            }
            else -> {}
        }

        // Nothing happens when the fragment has no main activity.
        elriDexFragment.getMainActivity()?.navigateFromFragmentArgs(elriDexFragment, args)
    }
}
