/*
 * Builds a full-screen detail view for one loan as the body of a BoxWithConstraints: close and
 * collapse buttons at the top, then a title block or an error button, the cover, an optional
 * return line, a control area and a drawer button. Every input arrives through the constructor.
 * Only pageState, speedMenuOpen, controlsEnabled and the drawer state of sheetState are read or
 * written as live state. The class is itself the three-argument function the layout calls, and
 * invoke forwards to the composable lambda in content. Drawer open and close run in coroutineScope
 * because those drawer calls suspend.
 */
package app.downloads2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import elridex.ElriDexFragmentReference
import app.audio.CallbackDispatcher
import coil.compose.AsyncImagePainter
import app.util5.CollectionsHelper
import app.theme.AppTypography
import app.theme.Dimens
import app.theme.SecondaryTextColor
import app.ui.components.AppButton
import components.RoundIconButton
import app.ui.menu.AppDropdownMenu
import app.ui.layout.coloredShadow
import com.dorbelia.core.models.Loan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dorbelia.library.R

/**
 * Callbacks that are not typed as plain functions are either invoked with call syntax or cast to
 * Kotlin function types where they are handed to helpers.
 */
class LoanDetailContent(
    val onBack: () -> Unit,
    val onCollapse: ElriDexFragmentReference,
    val sheetState: ScaffoldState,
    val returnUntil: String,
    val hasError: Boolean,
    val pageState: MutableState<Boolean>,
    val loan: Loan?,
    val coverLoader: AsyncImagePainter,
    val duration: Long,
    val onSeekStart: ElriDexFragmentReference,
    val onSeek: CallbackDispatcher,
    val onSkipBack: ElriDexFragmentReference,
    val onSkipForward: ElriDexFragmentReference,
    val onPlayPause: ElriDexFragmentReference,
    val isPlaying: Boolean,
    val tint: Long,
    val onDownload: () -> Unit,
    val controlsEnabled: State<Boolean>,
    val downloadProgress: Int,
    val speedMenuOpen: MutableState<Boolean>,
    val speed: Float,
    val onSpeedChange: CallbackDispatcher,
    val coroutineScope: CoroutineScope
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    /**
     * BoxWithConstraintsScope is the receiver, which is what lets children call align and lets the
     * cover size read maxWidth through the box label.
     */
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = box@{
        // Spacing is read once and reused for every padding and gap below.
        val spacing = Dimens.spacing
        // Both top buttons sit in the outer box rather than the column, so they overlap it and the
        // column needs its own top padding to stay clear of them.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = spacing.medium, end = spacing.medium)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        // onCollapse is wrapped in a lambda because its type is called directly rather than passed
        // as a () -> Unit.
        IconButton(
            onClick = { onCollapse() },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = spacing.medium)
        ) {
            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        // The 64dp top padding keeps the column's contents below the close and collapse buttons.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weights split only the height left after the unweighted children are measured, at a
            // 1 to 2 ratio with the cover box: with 600dp left over, this block gets 200dp and the
            // cover 400dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // When the title content is shorter than the 60dp minimum, Arrangement.Bottom
                // pushes it against the lower edge, next to the cover.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 60.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When hasError is true, the title block is replaced by a single button that
                    // sets pageState to true.
                    if (hasError) {
                        // The click lambda is remembered with pageState as its key, so it is
                        // rebuilt only when a different MutableState is passed in.
                        AppButton(
                            text = stringResource(R.string.no_books_found),
                            modifier = Modifier.padding(bottom = spacing.extraSmall),
                            icon = R.drawable.ic_cross,
                            onClick = remember(pageState) { { pageState.value = true } }
                        )
                    } else {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 584.dp)
                                .padding(horizontal = spacing.medium),
                            verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null loan shows an empty title rather than hiding the Text.
                            Text(
                                text = loan?.title ?: "",
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.h2
                            )
                            // Only the first author is shown, and an empty author list or a null
                            // loan gives an empty line.
                            Text(
                                text = loan?.author?.firstOrNull() ?: "",
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.h5
                            )
                        }
                    }
                }
            }
            // Narrow screens give the cover a third of the width (at most 200dp), wider ones 40%.
            val maxWidth = this@box.maxWidth
            // At a maxWidth of 360dp the cover gets about 118.8dp. At 800dp it gets 320dp.
            val coverWidth = if (maxWidth < 600.dp) (maxWidth * 0.33f).coerceAtMost(200.dp) else maxWidth * 0.4f
            // Width comes before padding, so the cover's room is coverWidth minus twice
            // spacing.large. Clip follows wrapContentSize, so the rounded corners fit the
            // content's own bounds, not the whole weighted box.
            Box(
                modifier = Modifier
                    .weight(2f)
                    .width(coverWidth)
                    .padding(horizontal = spacing.large)
                    .wrapContentSize()
                    .clip(MaterialTheme.shapes.medium)
                    .coloredShadow(Color.Black, alpha = 0.2f, shadowRadius = 20.dp, offsetY = (-30).dp),
                contentAlignment = Alignment.Center
            ) {
                // Crossfade is keyed on the painter's state, so each change of that state fades
                // between renderings, and CoverImage gets both the painter and the state being
                // shown.
                Crossfade(targetState = coverLoader.state) { cover ->
                    CoverImage(coverLoader, cover)
                }
            }
            // The return line is left out entirely when returnUntil is empty, so there is no gap
            // and no padding in its place.
            if (returnUntil.length > 0) {
                // returnUntil is inserted as the format argument of the string resource, and text
                // beyond two lines is cut off with an ellipsis.
                Text(
                    text = stringResource(R.string.return_until, returnUntil),
                    modifier = Modifier.padding(
                        start = spacing.large,
                        top = spacing.small,
                        end = spacing.large,
                        bottom = spacing.medium
                    ),
                    color = SecondaryTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The control area shares the 584dp cap used by the title block, and the parent
            // column's horizontal centering keeps it centered on wide screens.
            Column(
                modifier = Modifier
                    .widthIn(max = 584.dp)
                    .fillMaxWidth()
            ) {
                // The three groups in this row are, in order, download, the action row and the
                // speed button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row {
                        // The download button and the speed button both read
                        // controlsEnabled.value, so the two are enabled and disabled together.
                        IconButton(
                            onClick = onDownload,
                            enabled = controlsEnabled.value
                        ) {
                            // ProgressIcon receives the raw progress value and tint still as a
                            // Long.
                            ProgressIcon(downloadProgress, tint)
                        }
                        // The 12dp spacer separates the download button from the action row.
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    // The three playback callbacks are cast to () -> Unit for the helper. tint
                    // holds Color's packed value, so toULong passes it back to the Color
                    // constructor unchanged.
                    CollectionsHelper.showActionRow(
                        Modifier,
                        onSkipBack as () -> Unit,
                        onSkipForward as () -> Unit,
                        onPlayPause as () -> Unit,
                        controlsEnabled.value,
                        isPlaying,
                        64.dp,
                        Color(tint.toULong())
                    )
                    Row(horizontalArrangement = Arrangement.End) {
                        Box {
                            // The fixed 60dp width keeps the button the same size whatever
                            // SpeedLabel draws for the current speed.
                            TextButton(
                                modifier = Modifier.width(60.dp),
                                enabled = controlsEnabled.value,
                                onClick = remember { { speedMenuOpen.value = true } }
                            ) {
                                SpeedLabel(speed)
                            }
                            // Menu visibility follows speedMenuOpen alone. The speed button sets it
                            // to true and dismissing sets it to false.
                            AppDropdownMenu(speedMenuOpen.value, remember { { speedMenuOpen.value = false } }) {
                                // SpeedOptions gets the current speed and onSpeedChange.
                                SpeedOptions(speed, onSpeedChange)
                            }
                        }
                    }
                }
                // The slider gets duration and the two seek callbacks, cast to () -> Unit and
                // (Long) -> Unit.
                CollectionsHelper.showPlaybackSlider(Modifier.padding(horizontal = spacing.large), duration, onSeekStart as () -> Unit, onSeek as (Long) -> Unit)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacing.large,
                            top = spacing.extraLarge,
                            end = spacing.large,
                            bottom = spacing.large
                        )
                ) {
                    // The icon is turned 90 degrees. The drawer is opened inside coroutineScope
                    // because open suspends until the drawer has finished opening.
                    RoundIconButton(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .rotate(90f),
                        onClick = { coroutineScope.launch { sheetState.drawerState.open() } },
                        iconRes = R.drawable.ic_loan_action
                    )
                }
            }
        }
        // Dimmed overlay over the screen while the drawer is open; tapping it closes the drawer.
        if (sheetState.drawerState.isOpen) {
            // This overlay is the last child of the outer box, so it is drawn above everything
            // before it and catches every tap while it is shown.
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.5f))
                    .fillMaxSize()
                    .clickable { coroutineScope.launch { sheetState.drawerState.close() } }
            )
        }
    }

    // The composable body is entered through the plain Function3 form that BoxWithConstraints calls;
    // the body is a ComposableLambda (a checked cast to a three-argument function type fails on it).
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
