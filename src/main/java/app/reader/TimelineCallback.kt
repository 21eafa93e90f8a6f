/*
 * Routes an untyped load result to the view model according to the mode given at construction. The
 * timeline path stores the timeline, notifies the view model, injects an animation style sheet,
 * then refreshes word counts in a coroutine. The bookmark path only forwards the list in a
 * coroutine.
 */
package app.reader

import reader.ReaderViewModel

import androidx.lifecycle.viewModelScope
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.dorbelia.core.models.BookmarkV2
import kotlinx.coroutines.launch

/**
 * Callback for a loaded publication: mode 0 handles the content position
 * timeline, any other mode the loaded user marks. Both continue in a
 * coroutine on the view model's scope.
 */
class TimelineCallback(
    private val reader: ReaderViewModel,
    private val publication: EpubReaderPublication,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * The cast to List<BookmarkV2> cannot check element types at runtime, so a wrong element type
     * fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null or wrong-type value throws ClassCastException here, before any state
                // changes.
                val timeline = value as ContentPositionTimeline
                // The timeline is stored before onPublicationLoaded runs.
                reader.contentTimeline = timeline
                timeline.length
                reader.onPublicationLoaded(
                    publication = publication,
                    timeline = timeline,
                )
                reader.readerView.addCustomCss(DESCEND_CSS)
                reader.viewModelScope.launch {
                    UpdatePageRangeJob(reader).run()
                }
            }
            else -> {
                val bookmarks = value as List<BookmarkV2>
                reader.viewModelScope.launch {
                    reader.addBookmarks(
                        publication = publication,
                        bookmarks = bookmarks,
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Defines the .hl-descend class: a single 0.6-second linear drop from 30px above that
         * fades in, overshoots by 2px and settles.
         */
        const val DESCEND_CSS: String = """
.hl-descend {
  animation: descend 0.6s 1 linear;
  border-radius: 5px;
}

@keyframes descend {
  0% {
    opacity: 0;
    backdrop-filter: invert(0);
    transform: translateY(-30px);
  }
  60% {
    transform: translateY(2px);
  }
  80% {
    transform: translateY(-2px);
  }
  100% {
    opacity: 1;
    backdrop-filter: invert(1);
    transform: translateY(0px);
  }
}
"""
    }
}
