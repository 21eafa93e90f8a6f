/*
 * Builds small Android helpers and Compose views for showing book and collection covers. The four
 * Context extensions each launch an Intent and, if startActivity throws, record the exception in
 * Crashlytics and then rethrow it, so callers still see the failure. The cover composables stack
 * from the bottom up: BookCover maps a book onto MaterialCard. MaterialCard layers a MaterialCover
 * or placeholder image, an optional badge, a CoverProgressBar and a MaterialOverlay inside one
 * Box. Each cover image is loaded through a Coil painter built from the caller's getCoverUrl
 * lambda, and the shimmerBackground modifier stands in for an image while loading.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.IBaseBook
import coil.compose.rememberAsyncImagePainter
import coil.compose.AsyncImagePainter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import materialviews.MaterialOverlayState
import progressring.ProgressRing
import app.theme.AppColors
import themes.ThemePreferences
import com.dorbelia.library.R

/**
 * Uses ACTION_SENDTO with a bare "mailto:" URI so only email apps match. The recipient goes in
 * through EXTRA_EMAIL as a one-element array rather than in the URI.
 */
fun Context.sendEmail(email: String) {
    val uri = Uri.parse("mailto:")
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        setData(uri)
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }
    try {
        startActivity(intent)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        // Rethrowing after recording means an ActivityNotFoundException, for example when no mail
        // app is installed, still reaches the caller.
        throw e
    }
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in and places no call. The number is
 * put into the tel: URI as given, without encoding.
 */
fun Context.dialPhone(number: String) {
    val uri = Uri.parse("tel:$number")
    val intent = Intent(Intent.ACTION_DIAL, uri)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        throw e
    }
}

/**
 * Opens this app's Play Store listing, mapping a staging package name to its base name first.
 */
fun Context.openPlayStore() {
    val intent = Intent(Intent.ACTION_VIEW)
    val originalPackageId = packageName
    // Any package containing ".staging" keeps only its first three dot-separated segments, so
    // "com.a.b.staging" becomes "com.a.b". Everything after the third segment is dropped. The name
    // must have at least three segments for subList(0, 3).
    val packageId = if (originalPackageId.contains(".staging"))
        originalPackageId
            .split(".")
            .subList(0, 3)
            .joinToString(".")
    else originalPackageId
    intent.data = Uri.parse(
        "https://play.google.com/store/apps/details?id=$packageId"
    )
    // Pins the intent to the Play Store app, so startActivity throws rather than falling back to a
    // browser when that app is absent.
    intent.setPackage("com.android.vending")
    try {
        startActivity(intent)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        throw e
    }
}

/**
 * Uri.parse does not validate the string, so a malformed or unhandled URL shows up as the
 * exception recorded and rethrown below.
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        startActivity(intent)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        throw e
    }
}


/**
 * The color is read once when the modifier is built. composed gives every element that uses it its
 * own infinite transition.
 */
fun Modifier.shimmerBackground(shape: Shape = RectangleShape): Modifier {
    val color = AppColors.shimmer
    return composed {
        val transition = rememberInfiniteTransition(label = "shimmer")
        // Alpha goes from 0.4 to 1 over 800 ms and back again, so one full pulse lasts 1.6 s.
        val alpha by transition.animateFloat(
            initialValue = 0.4f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
            label = "shimmerAlpha"
        )
        background(color.copy(alpha = alpha), shape)
    }
}

fun Modifier.withZIndex(zIndex: Float): Modifier = zIndex(zIndex)

/**
 * Shows a round poster of side width dp, with an optional centered title below, limited to the
 * same width.
 */
@Composable
fun CollectionPoster(
    modifier: Modifier = Modifier,
    width: Float,
    collectionTitle: String,
    posterImage: String,
    getCoverUrl: (String) -> Any?,
    isLoading: Boolean = false,
    showTitle: Boolean = true,
    fontSize: TextUnit = 24.sp
) {
    // Theme data starts as null, so the title uses AppColors.primary until the flow emits.
    val themeData = ThemePreferences.themeFlow(LocalContext.current).collectAsState(initial = null)
    // The painter is created, and getCoverUrl called, on every composition even while isLoading
    // shows the shimmer instead.
    val painter = rememberAsyncImagePainter(getCoverUrl(posterImage))
    Column(
        modifier = modifier.widthIn(max = width.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 100 percent corner radius on a square requiredSize makes a circle. Surface clips the
        // shimmer and the image to it.
        Surface(
            modifier = Modifier.requiredSize(width.dp),
            shape = RoundedCornerShape(100),
            elevation = 10.dp
        ) {
            if (isLoading) {
                Box(Modifier.requiredSize(width.dp).shimmerBackground())
            } else {
                Image(
                    painter = painter,
                    contentDescription = collectionTitle,
                    modifier = Modifier.requiredSize(width.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        if (showTitle) {
            val value = themeData.value
            // The title allows up to three lines and is raised with a z-index so it draws above
            // neighbours that overlap it.
            Text(
                text = collectionTitle,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .widthIn(max = width.dp)
                    .withZIndex(100.0f),
                color = value?.primaryColor ?: AppColors.primary,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.h2
            )
        }
    }
}

/**
 * Draws a cover image filling its parent, or a shimmer box while isLoading is true.
 */
@Composable
fun MaterialCover(
    painter: AsyncImagePainter,
    isLoading: Boolean,
    shape: CornerBasedShape = MaterialTheme.shapes.small,
    height: Float,
    width: Float,
    flat: Boolean = false,
    materialTitle: String
) {
    // Unless flat, the shadow with clip = true also clips the image to shape, which gives the
    // rounded corners.
    val coverModifier = if (flat) Modifier.fillMaxSize()
    else Modifier.fillMaxSize().shadow(15.dp, shape, clip = true)
    // The fade runs whenever the painter's load state changes, for example from loading to
    // success. The branch shown depends only on isLoading.
    Crossfade(targetState = painter.state, label = "") {
        if (isLoading) {
            // Only the shimmer box uses height and width. The image relies on fillMaxSize from its
            // parent.
            Box(coverModifier.height(height.dp).width(width.dp).shimmerBackground(shape))
        } else {
            Image(
                painter = painter,
                contentDescription = materialTitle,
                modifier = coverModifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Draws a dimmed layer over a card, with an optional progress ring, a state icon and a label.
 */
@Composable
fun MaterialOverlay(
    type: BookType,
    shape: CornerBasedShape,
    progress: Float,
    label: String,
    state: MaterialOverlayState
) {
    // Every type other than Ebook gets the audiobook icon.
    val typeIcon = if (type == BookType.Ebook) R.drawable.ebook else R.drawable.audiobook
    Box(contentAlignment = Alignment.TopStart) {
        // The 80 percent opaque surface, clipped to the card shape, dims the cover beneath the
        // icon and label.
        Surface(
            modifier = Modifier.fillMaxSize().alpha(0.8f).clip(shape),
            color = MaterialTheme.colors.surface
        ) {}
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.padding(bottom = 10.dp)) {
                // A progress of exactly -1 hides the ring. Any other value, including 0, draws it.
                if (progress != -1.0f) {
                    ProgressRing(progress = progress, size = 44.dp, strokeWidth = 2.dp)
                }
                // Switching on ordinal ties the icons to the declaration order of
                // MaterialOverlayState. Ordinal 0 shows the download icon, 1 the book-type icon
                // and 2 the logo mark. Any later ordinal shows no icon.
                when (state.ordinal) {
                    0 -> Icon(
                        painter = painterResource(R.drawable.ic_overlay_download),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.White
                    )

                    1 -> Icon(
                        painter = painterResource(typeIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.White
                    )

                    2 -> Icon(
                        painter = painterResource(R.drawable.img_logo_mark),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.White
                    )

                    else -> {}
                }
            }
            Text(text = label, color = Color.White, style = MaterialTheme.typography.h6)
        }
    }
}

/**
 * Children of the Box draw in order, so the cover is at the bottom, then the badge, then the
 * progress bar, with the overlay on top.
 */
@Composable
fun MaterialCard(
    modifier: Modifier = Modifier,
    materialId: String,
    materialTitle: String,
    materialType: BookType,
    progress: Float = 0.0f,
    width: Float,
    height: Float,
    shape: CornerBasedShape = MaterialTheme.shapes.small,
    getCoverUrl: (String) -> Any?,
    showOverlay: Boolean = false,
    overlayProgress: Float = 0.0f,
    overlayLabel: String = "",
    overlayState: MaterialOverlayState = MaterialOverlayState.Download,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    isPlaceholder: Boolean = false
) {
    // The painter is built even for placeholders, though it is only used by MaterialCover.
    val painter = rememberAsyncImagePainter(getCoverUrl(materialId))
    Box(modifier = modifier.width(width.dp).height(height.dp), contentAlignment = Alignment.TopStart) {
        if (isPlaceholder) {
            Image(
                painter = painterResource(R.drawable.img_avatar_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().shadow(15.dp, shape, clip = true),
                contentScale = ContentScale.Crop
            )
        } else {
            // isLoading is fixed to false, so a card never shows the shimmer.
            MaterialCover(
                painter = painter,
                isLoading = false,
                shape = shape,
                height = height,
                width = width,
                materialTitle = materialTitle
            )
        }
        if (materialType == BookType.EvmeRia) {
            // Width picks the badge size. For example, 150 gives medium, 50 gives small, and 300
            // or 800 give the default. Widths between 199 and 200, or negative widths, also fall
            // through to the default.
            val badge = if (width > 700 || width < 200) {
                if (width <= 199 && width >= 100) {
                    R.drawable.badge_paper_medium
                } else if (width <= 99 && width >= 0) {
                    R.drawable.badge_paper_small
                } else {
                    R.drawable.badge_paper_default
                }
            } else {
                R.drawable.badge_paper_default
            }
            // The clip keeps only the bottom-end corner rounded, so the badge follows the card's
            // corner where it sits.
            Image(
                painter = painterResource(badge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clip(
                        shape.copy(
                            topStart = CornerSize(0.dp),
                            topEnd = CornerSize(0.dp),
                            bottomStart = CornerSize(0.dp)
                        )
                    )
            )
        }
        // The bar appears only when progress is above 0. It is pinned to the bottom, 4 dp tall,
        // clipped to the card shape and drawn on a white track.
        if (progress > 0.0f) {
            Box(
                modifier = Modifier.fillMaxSize().clip(shape),
                contentAlignment = Alignment.BottomCenter
            ) {
                CoverProgressBar(Modifier.requiredHeight(4.dp), progress, Color.White)
            }
        }
        if (showOverlay) {
            MaterialOverlay(materialType, shape, overlayProgress, overlayLabel, overlayState)
        }
    }
}

/**
 * Only the book's id, title and type are passed, so progress, overlay, badge sizing aside, and
 * placeholder all keep MaterialCard's defaults.
 */
@Composable
fun BookCover(
    modifier: Modifier = Modifier,
    book: IBaseBook,
    width: Float,
    height: Float,
    getCoverUrl: (String) -> Any?
) {
    MaterialCard(
        modifier = modifier,
        materialId = book.materialId,
        materialTitle = book.title,
        materialType = book.type,
        width = width,
        height = height,
        getCoverUrl = getCoverUrl
    )
}

/**
 * A null trackColor falls back to AppColors.progressTrack. The fill color is always
 * AppColors.progressFill.
 */
@Composable
fun CoverProgressBar(modifier: Modifier, progress: Float, trackColor: Color? = null) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = AppColors.progressFill,
        backgroundColor = trackColor ?: AppColors.progressTrack
    )
}
