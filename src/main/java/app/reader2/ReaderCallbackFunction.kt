/*
 * Routes one plain function entry point to one of several suspend calls or to opening a checkout,
 * chosen by functionId, so Java callers holding only a Function1 can start Kotlin suspend members.
 * For ids 0 to 6, param1 must be the caller's Continuation, and the result is either the member's
 * value or the suspension marker from startCoroutineUninterceptedOrReturn. Any other id reads
 * param1 as a checkout book and builds a CheckoutOpener for ReaderJobRegistry.openReader.
 */
package app.reader2

import androidx.lifecycle.lifecycleScope
import app.home.CheckoutOpener
import app.library3.ReaderJobRegistry
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.library.home.HomeFragment
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Several function references bundled in one class; [functionId] selects the referenced member
 * of [receiver].
 */
internal class ReaderCallbackFunction(
    private val functionId: Int,
    private val receiver: Any,
) :
    Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?): Any? = when (functionId) {
        // A receiver of the wrong type for its id fails the cast with ClassCastException rather
        // than being skipped.
        0 -> (suspend { (receiver as ContentLocationImpl).collapseToEnd() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        1 -> (suspend { (receiver as ContentLocationImpl).collapseToStart() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        2 -> (suspend { (receiver as ContentLocationImpl).fetchReaderDocuments() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        // fetchResourceMetadata is passed as a suspend member reference, so it starts directly
        // without an extra lambda.
        3 -> ((receiver as ResourceImpl)::fetchResourceMetadata)
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        4 -> (suspend { (receiver as ReaderViewImpl).goToStart() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        5 -> (suspend { (receiver as ReaderViewImpl).next() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        6 -> (suspend { (receiver as ReaderViewImpl).previous() })
            .startCoroutineUninterceptedOrReturn(param1 as Continuation<Any?>)
        else -> {
            // Every id outside 0 to 6, negatives included, takes this branch.
            val checkoutBook = param1 as ICheckoutBook
            val binding = (receiver as HomeFragment)
            val activityReference = WeakReference(binding.mainActivity)
            val viewModelReference = WeakReference(binding.viewModel)
            val activity = activityReference.get()
            // If either the activity or the view model is missing, nothing opens and the call
            // still returns Unit.
            if (activity != null) {
                val viewModel = viewModelReference.get()
                if (viewModel != null) {
                    // The fragment's lifecycleScope goes to the registry, keyed by the book's
                    // materialId.
                    ReaderJobRegistry.openReader(
                        binding.lifecycleScope,
                        checkoutBook.materialId,
                        openerBlock(CheckoutOpener(
                            checkout = checkoutBook,
                            activity = activity,
                            fragment = binding,
                            viewModel = viewModel
                        ))
                    )
                }
            }
            // This branch never suspends, so it returns Unit instead of a suspension marker.
            Unit
        }
    }
}

/**
 * The opener's open() as the suspend block ReaderJobRegistry (Java) takes: a function of the
 * continuation, giving the result or the suspension marker.
 */
@Suppress("UNCHECKED_CAST")
private fun openerBlock(opener: CheckoutOpener): Function1<Any?, Any?> = { continuation ->
    (suspend { opener.open() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
