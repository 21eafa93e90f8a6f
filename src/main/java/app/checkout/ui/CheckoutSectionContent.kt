/*
 * Restart lambda that calls StringUtil.showReaderContent again with the reading time, checkout,
 * callbacks and the two state holders captured at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui

import app.evmeria.ReaderActionLambda
import app.input.StringUtil
import app.ui.NavigationLambda
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

/**
 * startPage is stored as MutableState<*> but must be a MutableIntState at invoke time, otherwise
 * the cast throws ClassCastException before showReaderContent runs.
 */
class CheckoutSectionContent(
    val readingTime: Long,
    val checkout: EvmeRiaCheckout,
    val onBack: NavActionLambda,
    val close: ReaderActionLambda,
    val saveStats: PaperStatFunction,
    val pageText: MutableState<*>,
    val startPage: MutableState<*>,
    val onDone: NavigationLambda,
    val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only one flag word exists here; its lowest bit is set before updateChangedFlags adjusts
        // it.
        val newFlags = updateChangedFlags(this.flags or 1)
        // The two state holders are forwarded untouched, so the pages-read screen reads their
        // current values itself.
        StringUtil.showReaderContent(
            readingTime,
            checkout,
            onBack,
            close,
            saveStats,
            pageText,
            startPage as MutableIntState,
            onDone,
            composer,
            newFlags
        )
    }
}
