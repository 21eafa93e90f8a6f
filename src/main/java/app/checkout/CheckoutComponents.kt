/*
 * Shows the current checkout as a floating card that can be swiped away. CheckoutOverlay combines
 * the view model's Rx checkout stream with a last-played flow for the active profile and asks
 * viewModel.currentCheckout to reduce each pair to a book and a progress value. That pair drives a
 * fade-in swipe-to-dismiss wrapper around CheckoutBookCard. A swipe is accepted, and
 * actions.dismiss called, only while no download is running. CheckoutBookCard draws the cover, a
 * type marker, the title and first author, and a trailing play/pause or save control, with a thin
 * progress bar along its bottom edge.
 */
package app.checkout

import actions.CheckoutActions
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Profile
import components.BookCard
import components.RatingBar
import downloads.Downloader
import java.lang.ref.WeakReference
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import main.CheckoutViewModel
import app.main.LibraryViewModel
import androidx.navigation.Navigator
import player.PlayerController
import storage.lastPlayedFlow
import theme.appFontFamily
import util.currentValue
import com.dorbelia.library.R

/**
 * Overlay showing the current checkout as a swipeable card.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalCoroutinesApi::class)
@Composable
fun CheckoutOverlay(
    viewModel: CheckoutViewModel,
    navigator: Navigator,
    actions: CheckoutActions
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The state is seeded from the subject's current value rather than a fixed default, so the
    // first frame already matches the expanded flag.
    val isExpanded by viewModel.isExpanded.subscribeAsState(viewModel.isExpanded.currentValue())
    val player = viewModel.player
    val playbackState = player.playbackState
    // A placeholder profile is built from an empty map until the stream emits. Its id is what the
    // first checkout flow is keyed on.
    val profile by viewModel.profile.subscribeAsState(Profile.fromMap(emptyMap(), ""))
    val isDownloading by viewModel.isDownloading.subscribeAsState(false)
    // The flow is rebuilt whenever the profile changes, so lastPlayedFlow always reads the current
    // profile's id. Without this key, a profile switch would keep the old subscription.
    val checkoutFlow = remember(profile) {
        // Each new checkout list or last-played value yields a fresh pair. transformLatest cancels
        // work for an older pair once a newer one arrives, so only the newest result is emitted.
        combine(viewModel.checkouts.asFlow(), context.lastPlayedFlow(profile.id)) { checkouts, lastPlayed ->
            checkouts to lastPlayed
        }.transformLatest { (checkouts, lastPlayed) ->
            emit(viewModel.currentCheckout(checkouts, lastPlayed))
        }
    }
    // Until the first emission the pair is (null, 0.0), which keeps the overlay hidden because
    // visibility requires a non-null checkout.
    val (checkout, progress) = checkoutFlow.collectAsState(Pair<ICheckoutBook?, Double>(null, 0.0)).value
    // The swipe settles into a dismissed state only when this returns true. While a download is
    // running it returns false without calling actions.dismiss, so the card springs back.
    val dismissState = rememberDismissState(
        confirmValueChange = {
            if (!isDownloading) actions.dismiss()
            !isDownloading
        }
    )
    // Weak reference so the updated callback does not keep the view model alive
    val weakViewModel = WeakReference(viewModel)
    // rememberUpdatedState lets the card hold one stable callback that still runs the latest
    // lambda. Navigation runs in the composition scope and is skipped if the view model has been
    // collected.
    val onOpenCheckout by rememberUpdatedState<(ICheckoutBook) -> Unit> { book ->
        scope.launch { weakViewModel.get()?.let { navigator.openCheckout(it, book) } }
    }
    // Runs again whenever the checkout or the expanded flag changes. A shown event is reported
    // only when both a checkout exists and the overlay is expanded, and any partial swipe is
    // cleared at the same time.
    LaunchedEffect(checkout, isExpanded) {
        if (checkout != null && isExpanded) {
            viewModel.onCheckoutShown(context, profile.id, checkout)
            scope.launch { dismissState.reset() }
        }
    }
    // A new book must not inherit a swipe offset or dismissed state left over from the previous
    // one.
    LaunchedEffect(checkout) {
        dismissState.reset()
    }
    // Each change in playback state asks the player to refresh, except during a download.
    LaunchedEffect(playbackState.value) {
        if (!isDownloading) player.refresh()
    }
    // Both the view model's showCheckout flag and a non-null checkout are needed. For example,
    // showCheckout true with no checkout yet keeps the card faded out.
    AnimatedVisibility(
        visible = viewModel.showCheckout.value && checkout != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        SwipeToDismiss(
            state = dismissState,
            background = {},
            dismissContent = {
                if (checkout != null) {
                    // Progress arrives as a Double and is narrowed to Float for the bar. The audio
                    // control is hidden while downloading, and isPlaying is read from the player's
                    // current playback state.
                    CheckoutBookCard(
                        viewModel = viewModel,
                        checkout = checkout,
                        onClick = onOpenCheckout,
                        rating = progress.toFloat(),
                        downloader = viewModel.downloader,
                        showAudioControl = !isDownloading,
                        isPlaying = playbackState.value.isPlaying,
                        player = viewModel.playerController,
                    )
                }
            },
        )
    }
}

/**
 * Composable representing the checked out book card.
 *
 * @param checkout The checked-out book item
 * @param onClick Callback to handle click
 */
@Composable
fun CheckoutBookCard(
    viewModel: LibraryViewModel,
    checkout: ICheckoutBook,
    onClick: (ICheckoutBook) -> Unit,
    rating: Float?,
    downloader: Downloader,
    showAudioControl: Boolean,
    isPlaying: Boolean,
    player: PlayerController
) {
    // BoxWithConstraints exposes maxWidth, which sizes the text column below. The whole card is
    // one click target that reports this checkout.
    BoxWithConstraints(
        modifier = Modifier
            .widthIn(min = 400.dp, max = 420.dp)
            .padding(start = 10.dp, end = 10.dp)
            .heightIn(min = 50.dp)
            .clip(MaterialTheme.shapes.small)
            .background(Color.White)
            .clickable { onClick(checkout) }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 5.dp)
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                ) {
                    // The cover is drawn disabled, so taps fall through to the card's own click
                    // handler.
                    BookCard(
                        modifier = Modifier.padding(start = 5.dp),
                        materialId = checkout.materialId,
                        title = checkout.title,
                        type =
                            when (checkout.type) {
                                BookType.Audiobook -> checkout.type
                                else -> BookType.Ebook
                            },
                        sizeFactor =
                            when (checkout.type) {
                                BookType.Audiobook -> 45.0f
                                else -> 35.0f
                            },
                        maxLines = 45,
                        coverStyle = MaterialTheme.shapes.extraSmall,
                        viewModel = viewModel,
                        isDisabled = true,
                    )
                    // Audiobooks and Ebooks get a matching icon nudged up by 5dp, EvmeRia gets a
                    // small text label, and any other type gets no marker.
                    when (checkout.type) {
                        BookType.Audiobook -> {
                            Icon(
                                painter = painterResource(R.drawable.audiobook),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier
                                    .size(25.dp)
                                    .offset(y = (-5).dp)
                            )
                        }

                        BookType.Ebook -> {
                            Icon(
                                painter = painterResource(R.drawable.ebook),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier
                                    .size(25.dp)
                                    .offset(y = (-5).dp)
                            )
                        }

                        BookType.EvmeRia -> {
                            Text(
                                text = stringResource(R.string.Checked_Out),
                                modifier = Modifier.padding(start = 5.dp, top = 4.dp),
                                fontFamily = appFontFamily,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }

                        else -> {}
                    }
                }
                // The text column gets narrower on smaller screens
                val maxColumnWidth = when {
                    // Worked example: a maxWidth of 400dp gives a 200dp column, 350dp gives 140dp,
                    // and 300dp falls to the last branch for about 99dp.
                    maxWidth >= 380.dp -> maxWidth * 0.5f
                    maxWidth >= 320.dp -> maxWidth * 0.4f
                    else -> maxWidth * 0.33f
                }
                // The column is centred over the whole row, so its width cap keeps the title from
                // running under the cover on the left or the control on the right.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .widthIn(max = maxColumnWidth),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = checkout.title,
                        fontFamily = appFontFamily,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Only the first author is shown. An empty author list shows blank text
                    // instead of throwing.
                    Text(
                        text = checkout.author.firstOrNull() ?: "",
                        fontFamily = appFontFamily,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                ) {
                    // Play/pause appears only for audiobooks while no download is running. In
                    // every other case, including an audiobook during a download, the save icon is
                    // shown.
                    if (showAudioControl && checkout.type == BookType.Audiobook) {
                        Icon(
                            painter = painterResource(if (isPlaying) R.drawable.pause else R.drawable.play),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier
                                .size(50.dp)
                                .clickable(role = Role.Button) {
                                    // The icon and action both follow isPlaying as passed in, so
                                    // the next recomposition with fresh playback state flips the
                                    // icon.
                                    if (isPlaying) player.pause() else player.play()
                                }
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.save),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier
                                .size(50.dp)
                                .clickable { downloader.download() }
                        )
                    }
                }
            }
        }
        // rating must be non-null here. CheckoutOverlay always passes progress.toFloat(). A NaN
        // progress is drawn as an empty bar.
        RatingBar(
            modifier = Modifier
                .height(3.dp)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            rating = if (rating!!.isNaN()) 0.0f else rating,
        )
    }
}
