/*
 * A zero-argument lambda that returns a list of pairs, each tagging a segment with
 * SuggestionClearHandler Start, Middle or End. The first and last pairs always carry the same
 * empty list object.
 */
package app.signup

import app.signup.LibraryCardList
import java.util.ArrayList

/**
 * Builds the segment list: a start marker, one entry per middle segment and an end marker.
 */
class SegmentListFactory(
    val segmentWidth: Float,
    val gap: Float,
    val padding: Float,
    val segmentCount: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val emptySegment = emptyList<Any?>()
        val count = segmentCount
        // A zero or negative count skips splitSegments and returns only the Start and End pairs.
        if (count <= 0) {
            return listOf(
                Pair(emptySegment, SuggestionClearHandler.Start),
                Pair(emptySegment, SuggestionClearHandler.End)
            )
        }

        // For example, if splitSegments returns three entries, the result holds five pairs in this
        // order: Start, three Middle, then End.
        val segments = LibraryCardList.splitSegments(segmentWidth, gap, padding, count)
        val middle = ArrayList<Pair<Any?, SuggestionClearHandler>>(segments.size)
        for (entry in segments) {
            middle.add(Pair(entry, SuggestionClearHandler.Middle))
        }

        val result = mutableListOf<Pair<Any?, SuggestionClearHandler>>(
            Pair(emptySegment, SuggestionClearHandler.Start)
        )
        result.addAll(middle)
        result.add(Pair(emptySegment, SuggestionClearHandler.End))
        return result
    }
}
