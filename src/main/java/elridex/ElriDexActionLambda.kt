/*
 * Dispatches one-argument callbacks for the about-book fragment by id: id 0 navigates onward with
 * the nullable checkout in the bundle, and every other id shows or hides the main activity's
 * progress bar.
 */
package elridex

import androidx.core.os.bundleOf
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.about_book.ElriDexFragment

internal class ElriDexActionLambda(
    private val fragment: ElriDexFragment,
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (id) {
            0 -> {
                val evmeRiaCheckout = p as EvmeRiaCheckout?
                val navController = this.fragment.getMainActivity()
                if (navController != null) navController.navigateFromFragmentArgs(this.fragment, bundleOf("evmeRiaCheckout" to evmeRiaCheckout))
            }
            else -> {
                // The argument must be a non-null Boolean here, or the cast throws.
                val isLoading = p as Boolean
                (this.fragment.getMainActivity()?.showProgressBar(isLoading))
            }
        }
    }
}
