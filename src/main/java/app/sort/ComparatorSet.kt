/*
 * Selects an ordering by id and casts both arguments to that ordering's type, so arguments of
 * another type throw ClassCastException. Ids 0 to 8 have their own branches, and any other id
 * compares Size objects by area.
 */
package app.sort

import android.util.Size
import app.entry.SortableEntry
import app.publication.Publication2
import app.ranking.SortItem
import app.util.StringHelper
import ordering.ChainedCompare
import java.io.File
import kotlin.math.sign
import app.reader2.SyncMediaTimelineImpl

class ComparatorSet(val id: Int) : Comparator<Any> {

	override fun compare(first: Any, second: Any) = when (id) {

		0 -> {
			first as	SyncMediaTimelineImpl
			second as	SyncMediaTimelineImpl
			// Only first's flags choose book: the ordering itself when both withinLimits and
			// withinCapabilities hold, otherwise its reverse.
			val book = if (first.withinLimits && first.withinCapabilities) KeyCollectState.ordering else KeyCollectState.ordering.reverse()
			val path = if (first.settings.invertFirstOrder) KeyCollectState.ordering.reverse() else KeyCollectState.neutralOrdering
			// Rate under path decides first; pixels, then rate under book, break ties.
			ChainedCompare.start.compare(first.rate, second.rate, path).compare(first.pixels, second.pixels, book).compare(first.rate, second.rate, book).result()
		}

		1 -> {
			first as SortableEntry<*>
			second as	SortableEntry<*>
			// Entries without a key come first, the others are ordered by descending key
			val firstKey = first.sortKey
			// Two keyless entries compare as equal.
			if (firstKey == null) { if (second.sortKey == null) 0 else -1 } else {
				val secondKey = second.sortKey
				if (secondKey == null) 1 else secondKey.compareTo(firstKey)
			}
		}

		2 -> {
			first as SortItem
			second as SortItem
			// Ascending rank: ranks 3 and 7 give -4, so first sorts before second.
			first.rank - second.rank
		}

		3 -> {
			first as SortItem
			second as SortItem
			first.weight.compareTo(second.weight)
		}

		// Ascends by second minus first of each pair: (2, 10) spans 8 and (0, 20) spans 20, giving
		// 8 - 20 = -12.
		4 -> {
			first as	Pair<*, *>
			second as	Pair<*, *>
			(first.second as Number).toInt() - (first.first as Number).toInt() - ((second.second as Number).toInt() - (second.first as Number).toInt())
		}

		5 -> {
			first as	File
			second as	File
			// Most recently modified file first.
			second.lastModified().compareTo(first.lastModified())
		}

		6 -> {
			first as	Publication2
			second as	Publication2
			first.key.compareTo(second.key)
		}

		7 -> {
			first as	File
			second as	File
			second.name.compareTo(first.name)
		}

		8 -> {
			first as File
			second as	File
			// Names that share their first prefixLength characters compare equal.
			val prefixLength = StringHelper.prefixLength
			// A file name shorter than the prefix length is compared whole.
			first.name.take(prefixLength).compareTo(second.name.take(prefixLength))
		}

		else -> {
			// Areas are multiplied as Long, and sign reduces the difference to -1, 0 or 1, so 4x5
			// against 3x3 gives 20 - 9 = 11, then 1.
			first as Size; second as Size; (first.width.toLong() * first.height - second.width.toLong() * second.height).sign
		}
	}
}
