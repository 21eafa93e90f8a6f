package app.ui.books

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BookType
import materialviews.MaterialOverlayState

/**
 * The book card under the name its restart lambda uses: see [BookScreens.showLibraryBookCard]. The subtitle
 * icon arrives as a composable lambda (a (Composer, Int) function once compiled) and the overlay
 * state untyped.
 */
@Suppress("UNCHECKED_CAST")
fun showLibraryBookCard(
    modifier: Modifier?, materialId: String, title: String, type: BookType, progress: Float,
    wordCount: Long?, durationSeconds: Double?, readingVelocity: Long?, getCoverUrl: Function1<*, *>,
    onClick: Function1<*, *>, subtitle: String?, subtitleIcon: (@Composable () -> Unit)?, flag12: Boolean,
    flag13: Boolean, arg14: Any?, overlayProgress: Float, overlayLabel: String?, overlayState: Any?,
    showOverlay: Boolean, showAction: Boolean, onAction: Function1<*, *>?, notLoanable: Boolean, arg22: Any?,
    arg23: Any?, arg24: Any?, arg25: Any?, isLoading: Boolean, arg27: Any?, lix: Long?, arg29: Any?,
    showVolumeNumber: Boolean, volumeNumber: Int?, flag32: Boolean, flag33: Boolean, composer: Composer,
    changed: Int, changed1: Int, changed2: Int, changed3: Int, defaults: Int, defaults1: Int,
) = BookScreens.showLibraryBookCard(
    modifier, materialId, title, type, progress, wordCount, durationSeconds, readingVelocity, getCoverUrl, onClick,
    subtitle, subtitleIcon as Function2<Composer, Int, *>?, flag12, flag13, arg14, overlayProgress, overlayLabel,
    overlayState as MaterialOverlayState?, showOverlay, showAction, onAction, notLoanable, arg22, arg23, arg24, arg25,
    isLoading, arg27, lix, arg29, showVolumeNumber, volumeNumber, flag32, flag33, composer, changed, changed1,
    changed2, changed3, defaults, defaults1,
)
