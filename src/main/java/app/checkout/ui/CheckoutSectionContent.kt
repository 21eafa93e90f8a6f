package app.checkout.ui

import app.evmeria.ReaderActionLambda
import app.ui.NavigationLambda
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout

class CheckoutSectionContent(
    val bookId: Long,
    val checkout: EvmeRiaCheckout,
    val bookDetails: NavActionLambda,
    val bookRef: ReaderActionLambda,
    val navigator: PaperStatFunction,
    val onPrimary: A0.e0_2<*>,
    val onSecondary: A0.e0_2<*>,
    val callback: NavigationLambda,
    val flags: Int
) : (A0.p_2, Int) -> Unit {
    /**
     * The index argument is ignored.
     */
    override fun invoke(composer: A0.p_2, index: Int) {
        // Bit 1 is always forced on before the flags go to A0.r_2.V.
        val newFlags = A0.r_2.V(this.flags or 1)
        // The two state holders are forwarded untouched, so CheckoutSection reads their current
        // values itself.
        CheckoutSection(
            bookId,
            checkout,
            bookDetails,
            bookRef,
            navigator,
            onPrimary,
            onSecondary,
            callback,
            composer,
            newFlags
        )
    }
}
