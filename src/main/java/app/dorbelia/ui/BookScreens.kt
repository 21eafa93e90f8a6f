package app.dorbelia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.dorbelia.core.models.BookType
import materialviews.MaterialOverlayState

/** Shared statics of the book screens: preference keys. */
object BookScreens {
    /** A DataStore key for a String value. */
    @JvmStatic
    fun createTextKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    /** A DataStore key for a set of Strings. */
    @JvmStatic
    fun createLabelKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    /**
     * The book card (its restart lambda, app.ui.components.BookListContent, names it showLibraryBookCard)
     * in its compiled calling form: 34 arguments, the composer, four changed words and
     * two default masks (bit i of [defaults] set: argument i takes its default; bits 0..2 of
     * [defaults1] cover arguments 31..33). Every caller passes the defaults' own values where the
     * bits are set, apart from the modifier (default Modifier), the overlay label ("") and the
     * overlay state (Download). No caller sets the arguments numbered 12-14, 22-25, 27, 29, 32 and 33;
     * they are taken and not drawn.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun showLibraryBookCard(
        modifier: Modifier?,
        materialId: String,
        title: String,
        type: BookType,
        progress: Float,
        wordCount: Long?,
        durationSeconds: Double?,
        readingVelocity: Long?,
        getCoverUrl: Function1<*, *>,
        onClick: Function1<*, *>,
        subtitle: String?,
        subtitleIcon: Function2<Composer, Int, *>?,
        flag12: Boolean,
        flag13: Boolean,
        arg14: Any?,
        overlayProgress: Float,
        overlayLabel: String?,
        overlayState: MaterialOverlayState?,
        showOverlay: Boolean,
        showAction: Boolean,
        onAction: Function1<*, *>?,
        notLoanable: Boolean,
        arg22: Any?,
        arg23: Any?,
        arg24: Any?,
        arg25: Any?,
        isLoading: Boolean,
        arg27: Any?,
        lix: Long?,
        arg29: Any?,
        showVolumeNumber: Boolean,
        volumeNumber: Int?,
        flag32: Boolean,
        flag33: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        changed3: Int,
        defaults: Int,
        defaults1: Int,
    ) {
        val cardModifier = if (defaults and 0x1 != 0) Modifier else modifier ?: Modifier
        val label = overlayLabel ?: ""
        val state = overlayState ?: MaterialOverlayState.Download
        val body: @Composable () -> Unit = {
            BookCard(
                cardModifier, materialId, title, type, progress, wordCount, durationSeconds, readingVelocity,
                getCoverUrl, onClick, subtitle, subtitleIcon, overlayProgress, label, state, showOverlay,
                showAction, onAction, notLoanable, isLoading, lix, showVolumeNumber, volumeNumber,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
