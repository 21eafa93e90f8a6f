/*
 * Supplies the content of a navigation destination as a four-argument composable function object,
 * with two constructors that choose between two screens through variant. The second constructor
 * sets variant 0. That branch launches a BookStateEffect keyed on the state's value, remembers a
 * navigation callback built from pageLoader, and passes the view model's book, params, the state's
 * value and a title to AppHelpers.showPeriodScaffold. The first constructor sets variant 1. That
 * branch builds navigation callbacks and a BooleanResultCallback around the NavController and
 * passes them, the title and the MyListBook held in state to U6.c.q. The AnimatedContentScope,
 * NavBackStackEntry and trailing Int arguments are never read.
 */
package app.checkout.confirm

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.profile.BookActionHandler
import app.library3.ObservableStateWrapper
import app.velbezo.EvmeRiaViewModel
import app.support.AppHelpers
import com.dorbelia.core.models.MyListBook
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

class EvmeRiaRouteLambda : Lambda<Unit>, (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    val variant: Int
    val params: ObservableStateWrapper
    val container: EvmeRiaViewModel
    val entry: NavController
    val pageLoader: BookActionHandler
    /**
     * Its value is cast to String and used as the title in both branches.
     */
    val safeCall: MutableState<Any?>
    /**
     * Must hold a g5.i_2 for variant 0 and a MyListBook for variant 1; the cast in invoke fails if
     * the other type is stored.
     */
    val state: MutableState<Any?>

    /**
     * Both constructors take the same types in a different order. This one sets variant 1, so the
     * order of arguments at the call site decides which screen is built.
     */
    constructor(
        params: ObservableStateWrapper,
        container: EvmeRiaViewModel,
        entry: NavController,
        pageLoader: BookActionHandler,
        safeCall: MutableState<Any?>,
        state: MutableState<Any?>
    ) : super(4) {
        variant = 1
        this.params = params
        this.container = container
        this.entry = entry
        this.pageLoader = pageLoader
        this.safeCall = safeCall
        this.state = state
    }

    constructor(
        container: EvmeRiaViewModel,
        params: ObservableStateWrapper,
        pageLoader: BookActionHandler,
        state: MutableState<Any?>,
        entry: NavController,
        safeCall: MutableState<Any?>
    ) : super(4) {
        variant = 0
        this.container = container
        this.params = params
        this.pageLoader = pageLoader
        this.state = state
        this.entry = entry
        this.safeCall = safeCall
    }

    override fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        v: Int
    ) {
        when (variant) {
            0 -> {
                val bookState = state
                val navController = entry
                // LaunchedEffect is keyed on the current state value, so the BookStateEffect
                // coroutine is cancelled and restarted whenever that value changes, and it keeps
                // running across recompositions otherwise.
                val bookEffect: @Composable () -> Unit = { LaunchedEffect(bookState.value as g5.i_2, BookStateEffect(bookState, navController, null) as suspend CoroutineScope.() -> Unit) }
                (bookEffect as (Composer, Int) -> Unit)(composer, 0)
                val book = container.book
                val selected = bookState.value as g5.i_2
                val title = safeCall.value as String
                val navigateBack = androidx.navigation.compose.o_2(navController, 5)
                composer.startReplaceableGroup(-1342748899)
                val handler = pageLoader
                val handlerChanged = composer.changed(handler)
                // Remembered callback, recreated only when the handler changes.
                var onNavigate = composer.rememberedValue()
                // Composer.Empty marks an empty remembered slot, so the callback is built on first
                // composition and again only when composer.f reports that the handler differs from
                // the one it last saw.
                if (handlerChanged || onNavigate === Composer.Empty) {
                    onNavigate = R5.v0_2(handler, 29)
                    composer.updateRememberedValue(onNavigate)
                }
                composer.endReplaceableGroup()
                AppHelpers.showPeriodScaffold(
                    book,
                    params,
                    selected,
                    navigateBack,
                    title,
                    onNavigate as () -> Unit,
                    composer,
                    520,
                    0
                )
            }
            else -> {
                val closeHandler = g5.e_2(container, 2)
                val navController = entry
                val navigateBack = androidx.navigation.compose.o_2(navController, 6)
                // The result handler shares entry and pageLoader with this route.
                // BooleanResultCallback chooses between popping that NavController and calling
                // pageLoader.
                val onResult = BooleanResultCallback(navController, pageLoader, 0)
                val navigateClose = androidx.navigation.compose.o_2(navController, 7)
                val title = safeCall.value as String
                // Only this branch reads state as a MyListBook.
                val book = state.value as MyListBook
                U6.c.q(closeHandler, navigateBack, onResult, navigateClose, title, params, book, composer, 2097152, 0)
            }
        }
    }
}
