@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.DownloadStatus
import app.library3.AudioPlayerState
import app.util2.AppHelpers
import app.util2.BookItemCard

/**
 * Deferred card content: holds every argument so a later recomposition can call the card again.
 */
class DownloadPanelLambda(
    val audioplayerstate: AudioPlayerState,
    val downloadpanel: Int,
    val booklistscreen: (Any?) -> Unit,
    val bookdetailscreen: (Any?) -> Unit,
    val downloadprogress: (Any?) -> Unit,
    val textstyle2: () -> Unit,
    val setscenedestination: () -> Unit,
    val setstate2: () -> Unit,
    val setstate: (Any?) -> Unit,
    val setsceneheightpx: () -> Unit,
    val actionCallback: () -> Unit,
    val downloadstatus: DownloadStatus,
    val booklistscreen2: (Any?) -> Unit,
    val it: () -> Unit,
    val switch3: Int,
    val view: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {

        AppHelpers.BookItemCard(
            audioplayerstate,
            downloadpanel,
            booklistscreen,
            bookdetailscreen,
            downloadprogress,
            textstyle2,
            setscenedestination,
            setstate2,
            setstate,
            setsceneheightpx,
            actionCallback,
            downloadstatus,
            booklistscreen2,
            it,
            composer,
            updateChangedFlags(
                switch3 or 1,
            ),
            updateChangedFlags(view),
        )
    }
}
