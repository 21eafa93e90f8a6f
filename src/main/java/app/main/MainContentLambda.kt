/*
 * Builds the activity's Compose content. The root wraps the splash in BookmarkList.content with
 * loading fixed to false. The splash animates in and out with the activity's loadingState. The
 * main screen receives the activity's methods and handler objects as its callbacks. No state is
 * kept here: every value is read from the activity during composition.
 */
package app.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.ui.components.TransitionSpecs
import app.bookshelf.ui.SplashLogoContent
import app.credential.BookmarkList
import app.ui.rx.MainActivityLambda
import app.ui.shared.UiComposables
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import kotlinx.coroutines.launch

/** Splash content, shown animated while the activity's loading state is true. */
@Composable
fun MainContentSplash(activity: MainActivity) {
    // Both directions take 600 ms, and the splash stays composed while loadingState.value is true
    // and until its exit slide finishes.
    AnimatedVisibility(
        visible = activity.loadingState.value,
        enter = TransitionSpecs.buildTransition(tween(durationMillis = 600)),
        exit = TransitionSpecs.buildSlide(tween(durationMillis = 600)),
        content = {
            SplashLogoContent(activity = activity)
        },
    )
}

/** Root content wrapping the splash content. */
@Composable
fun MainContentRoot(activity: MainActivity) {
    BookmarkList
        .content(
            isLoading = false,
            content = {
                MainContentSplash(activity)
            },
        )
}

/** Main screen with the activity's callbacks. */
@Composable
fun MainContentScreen(activity: MainActivity) {
    // The callbacks mix method references with MainActivityHandler and MainActivityLambda objects.
    // Each handler's number selects its behaviour, so changing a number rewires that callback.
    UiComposables.SearchScreen(
        mainViewModel = activity.viewModel,
        action = activity.loadingState.value,
        onEasyAccessClick = activity::onEasyAccessClick,
        onConsumeRateApp = activity::calculateShowRatingDialog,
        onPlayerBarDismissed = activity::onPlayerBarDismissed,
        onNavigateToFragment = MainActivityHandler(activity, 1),
        onAddAudioTimer = MainActivityLambda(activity, 3),
        // switches to the chosen country on the activity's lifecycle scope
        onShowCountries = { country: Country, isLogin: Boolean ->
            activity.lifecycleScope.launch {
                activity.handleBooksCountryImpl(
                    country,
                    isLogin,
                )
            }
        },
        onRefresh = MainActivityLambda(activity, 4),
        onComplete = MainActivityLambda(activity, 5),
        onDeepLink = MainActivityHandler(activity, 2),
        onRecordingPlay = MainActivityLambda(activity, 1),
        onDeletePlaylist = MainActivityLambda(activity, 2),
    )
}
