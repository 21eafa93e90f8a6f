/*
 * Builds the paper book reader: the view model's Rx streams are turned into Compose state, two
 * local state holders are created, and a NavHost with five routes shares these states and the nav
 * controller. The start route draws the checkout screen only once a checkout has arrived, and the
 * other routes get the same state objects, so a value set on one route is seen on the others.
 * startCountdownTimer builds and starts a ReaderCountDownTimer from the current remaining seconds
 * and stores it on the view model, where ReaderNavigationAction kind 0 cancels it.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.catalog.ActionDispatcher
import app.theme.AppTheme
import app.login2.ScreenContentLambda
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.evmeria.ReaderCountDownTimer
import app.routes.AppRoutes
import app.ui.loans.NavActionLambda
import app.ui.loans.PaperStateActions
import app.ui.loans.ScreenContentLambda2
import app.ui.loans.ScreenLambda
import app.ui.reading.StillReadingContent
import app.ordering.MultiActionLambda
import com.bumptech.glide.PaperBookCheckoutScreen
import app.checkout.ui.TimerControlAction
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import com.dorbelia.core.models.PaperStats
import com.dorbelia.core.models.Profile

@Composable
fun EvmeRiaReaderScreen(
    viewModel: EvmeRiaReaderViewModel,
    actions: ReaderActionLambda,
    style: ActionDispatcher,
    settings: Boolean,
) {
    val navController = rememberNavController()
    // Holds null until refreshTrigger first emits, and the start route draws nothing while it is
    // null.
    val checkout = viewModel.refreshTrigger.subscribeAsState(null)
    val profile = viewModel.profileFlow.subscribeAsState(Profile.fromMap(emptyMap(), ""))
    val paperStats = viewModel.refreshedStatus.subscribeAsState(PaperStats("", 0, 0, 0L))
    val point = remember { mutableStateOf("") }
    // Keyed on the checkout, so a new checkout resets this counter to its endPage (a checkout with
    // endPage 120 gives 120), or to 0 when there is no checkout.
    val pinnedMessageText = remember(checkout.value) {
        mutableIntStateOf(checkout.value?.endPage ?: 0)
    }
    // Despite its name, this holds the remainingSeconds stream, starting at 0 before the first
    // emission.
    val checkoutId = viewModel.remainingSeconds.subscribeAsState(0L)
    val organizationName = viewModel.organizationFlow.subscribeAsState(true)
    // The effect is restarted each time the checkout value changes.
    LaunchedEffect(checkout.value, CheckoutEffect(checkout))
    // The key includes checkoutId.value, so the derived state is rebuilt whenever the remaining
    // seconds change.
    val checkoutState = remember(paperStats, checkoutId.value) {
        derivedStateOf(PaperStateActions(paperStats, checkoutId, 2))
    }
    AppTheme(false) {
        Box(
            modifier = Modifier.background(Color.White, RectangleShape).fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The start route string must match the route that ReaderNavigationAction kind 1 pops
            // back to.
            NavHost(navController = navController, startDestination = "paper_book_reader") {
                composable("paper_book_reader") {
                    val value = checkout.value
                    // Reading into a local gives one null check for the whole call.
                    if (value != null) {
                        PaperBookCheckoutScreen(
                            viewModel::getCoverUrl,
                            value,
                            TimerControlAction(viewModel, 0),
                            MultiActionLambda(21, viewModel, checkoutId),
                            TimerControlAction(viewModel, 1),
                            NavActionLambda(navController, 9),
                            (checkoutState.value as Number).toLong(),
                            style,
                            settings,
                            currentComposer,
                            0,
                        )
                    }
                }
                composable(
                    AppRoutes.STILL_READING,
                    content = StillReadingContent(checkoutId, navController, viewModel, 3),
                )
                composable(
                    AppRoutes.PAGES_READ,
                    content = ScreenContentLambda2(checkout, actions, viewModel, point, pinnedMessageText, checkoutId, navController) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )
                composable(
                    AppRoutes.CONFIRM_FINISHED,
                    content = ScreenContentLambda(checkout, viewModel, actions, navController, 2) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )
                // This route gets the same point and pinnedMessageText holders as PAGES_READ, so
                // values entered there show up here.
                composable(
                    AppRoutes.PAGES_SAVED,
                    content = ScreenLambda(point, pinnedMessageText, paperStats, actions, profile, checkoutState, organizationName, navController, viewModel) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )
            }
        }
    }
}

/**
 * Reads the remaining seconds once at call time, so later emissions do not change a timer that is
 * already running.
 */
fun startCountdownTimer(viewModel: EvmeRiaReaderViewModel, checkoutId: State<Long>) {
    val longValue = checkoutId.value
    // The view model keeps both values in seconds; the timer expects milliseconds.
    val loanDurationMillis = viewModel.loanDurationSeconds * 1000L
    // For example, a tickSeconds of 1 gives a tick of 1000 ms.
    val tickMillis = viewModel.tickSeconds * 1000L
    val counterForExtension = ReaderCountDownTimer(viewModel, longValue, loanDurationMillis, tickMillis).start()
    // Stored on the view model so that leaving the reader can cancel this timer.
    viewModel.countDownTimer = counterForExtension
}
