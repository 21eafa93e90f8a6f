package app.ui.loans

import app.callbacks.BookCallback
import app.home.HomeViewModel
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope

/**
 * The mode value is kept but has no effect; every invocation forwards the clicked book to the home
 * screen handler.
 */
class MaterialClickHandler(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val onClick: BookCallback,
    private val state: MutableState<*>,
    private val checkoutState: MutableState<*>,
    private val mode: Int
) : Function1<ICheckoutBook, Unit> {
    override fun invoke(book: ICheckoutBook) {
        HomeScreens.onMaterialClick(viewModel, scope, onClick, state, checkoutState, book)
    }

}
