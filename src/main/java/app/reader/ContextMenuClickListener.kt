/*
 * Routes a click on a selection action-mode item to one of three handlers, chosen by the action
 * number fixed at construction. Each handler works on the fragment's view model and returns true,
 * so the click counts as handled. The bookmark and share handlers also close the action mode, but
 * the read-aloud handler does not.
 */
package app.reader

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import com.dorbelia.library.R
import com.dorbelia.library.telnetro.TelnetroFragment
import locator.SimpleLocatorData
import app.support.requireValue

// Click listener for the selection action mode items:
// 0 = bookmark, 1 = open the share link, anything else = read aloud from the selection.
class ContextMenuClickListener(
    private val fragment: TelnetroFragment,
    private val action: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (action) {
        0 -> onNotesClick(item)
        1 -> onShareClick(item)
        else -> onReadAloudClick(item)
    }

    private fun onNotesClick(item: MenuItem): Boolean {
        val vm = fragment.viewModel
        // Pushes a copy of the current reader state with only the context action changed, so
        // subscribers to the subject see the bookmark request.
        vm.readerStateSubject.onNext(vm.readerStateSubject.requireValue().copy(
            contextAction = ContextAction.Bookmark,
        ))
        // The safe call skips closing when no action mode is active.
        fragment.actionMode?.finish()
        return true
    }

    private fun onShareClick(item: MenuItem): Boolean {
        val baseUrl = fragment.getString(R.string.share_base_url)
        val highlightSid = fragment.viewModel.sid
        // The link is the base string resource followed directly by the sid, for example base "B"
        // and sid "42" give "B42".
        val url = baseUrl + highlightSid
        // An implicit VIEW intent lets whichever app handles the URL open it.
        fragment.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        fragment.actionMode?.finish()
        return true
    }

    // Starts the TTS player at the current selection's CFI.
    private fun onReadAloudClick(item: MenuItem): Boolean {
        val vm = fragment.viewModel
        if (vm.ttsConfig.isEnabled) {
            // Nothing starts when the render config state holds no value.
            vm.renderConfigState.value?.let { tts ->
                val cfi = vm.readerStateSubject.requireValue().selection.first
                tts.startRequested = true
                val locator = SimpleLocatorData(tts.publication.defaultLocatorUrl, listOf(cfi))
                // The fetch runs only when both the player and its timeline exist, and the range
                // handler and player callback receive its result.
                tts.syncMediaPlayer?.timeline?.fetchTimelineRange(
                    locator,
                    TimelineRangeHandler(tts),
                    TtsPlayerCallback(tts, 1),
                )
            }
            vm.isLoadingError.value = true
        }
        return true
    }
}
