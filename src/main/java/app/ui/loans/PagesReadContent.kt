package app.ui.loans

import androidx.navigation.NavController
import androidx.compose.runtime.Composer as GroupComposer
import androidx.compose.runtime.MutableIntState as CounterHolder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.checkout.ui.PaperStatFunction
import app.input.StringUtil
import app.ui.NavigationLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlin.jvm.internal.Lambda

/**
 * The paper-book reader's pages-read route: kind 1 of ScreenContentLambda2, split off into a class of its
 * own (the merged class's other kinds are other screens). Reads the reading time from dependency2 and
 * the checkout from state, and renders only when that checkout is non-null.
 */
class PagesReadContent(
    private val state: State<*>,
    private val source: ReaderActionLambda,
    private val handler: EvmeRiaReaderViewModel,
    private val callback: MutableState<*>,
    private val dependency: CounterHolder,
    private val dependency2: State<*>,
    private val dependency3: NavController,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, `arg1`: Any?, `arg2`: Any?, `arg3`: Any?) {
                val composer = arg2 as GroupComposer
                // With no checkout there is no reader content, so the group stays empty until the
                // state holds one.
                val checkout = state.value as EvmeRiaCheckout?
                if (checkout != null) {
                    // This cast to Long throws if dependency2 holds a null or a non-Long value.
                    val readingTime = (dependency2 as State<*>).value as Long
                    val navController = dependency3 as NavController
                    StringUtil.showReaderContent(
                        readingTime, 
                        checkout, 
                        NavActionLambda(navController, 10), 
                        source as ReaderActionLambda, 
                        PaperStatFunction(handler as EvmeRiaReaderViewModel, 0), 
                        callback as MutableState<*>, 
                        dependency as CounterHolder, 
                        NavigationLambda(navController, 4), 
                        composer, 
                        196672
                    )
                }
    }
}
