/*
 * Counts references to bitmaps, keyed by identity hash code and holding each bitmap only weakly.
 * acquire raises a count, release lowers it, and track sets whether reaching zero may recycle the
 * bitmap. A flagged entry that falls to zero is dropped, reported to the release listener and
 * followed by a task posted to the main thread. All three public methods lock the instance and end
 * with a sweep of collected entries.
 */
package bitmap.refcount

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import sparse.IntSparseArray
import sparse.SparseArrays

import arrays.ArraySearch

import tasks.IndexedRunnable

import java.lang.ref.WeakReference

import memory.ReleaseListener

class BitmapRefCounter(private val releaseListener: ReleaseListener, private val trimCallback: TrimCallback) : BitmapTracker {

    private val entries = IntSparseArray<RefEntry>(0)
    private var callCount: Int = 0

    companion object {
        private val MAIN_HANDLER = Handler(Looper.getMainLooper())
    }

    @Synchronized
    override fun track(bitmap: Bitmap, isLoaded: Boolean) {
        val key = System.identityHashCode(bitmap)
        if (isLoaded) {
            // A loaded bitmap that is already tracked keeps its current flag; only a new entry
            // starts flagged.
            if (findEntry(key, bitmap) == null) {
                entries.put(key, RefEntry(WeakReference(bitmap), true))
            }
        } else {
            val entry = findEntry(key, bitmap) ?: RefEntry(WeakReference(bitmap), false).also {
                entries.put(key, it)
            }
            // An unloaded track always clears the flag, so later releases never report recycling
            // for this bitmap.
            entry.flag = false
        }
        purgeCollected()
    }

    @Synchronized
    override fun release(bitmap: Bitmap): Boolean {
        val key = System.identityHashCode(bitmap)
        val entry = findEntry(key, bitmap) ?: return false
        // For example, a flagged entry at count 1 drops to 0 here and is recycled, while one at
        // count 2 only drops to 1.
        val shouldRecycle = --entry.count <= 0 && entry.flag
        if (shouldRecycle) {
            // Mark the slot as deleted in place; the array is compacted lazily.
            val keys = entries.keys
            val index = ArraySearch.binarySearch(entries.rawSize, key, keys)
            if (index >= 0) {
                val values = entries.values
                if (values[index] !== SparseArrays.DELETED) {
                    values[index] = SparseArrays.DELETED
                    entries.dirty = true
                }
            }
            releaseListener.onRelease(bitmap)
            MAIN_HANDLER.post(IndexedRunnable(this, bitmap, false, 3))
        }
        purgeCollected()
        return shouldRecycle
    }

    @Synchronized
    override fun acquire(bitmap: Bitmap) {
        val key = System.identityHashCode(bitmap)
        val entry = findEntry(key, bitmap) ?: RefEntry(WeakReference(bitmap), false).also {
            entries.put(key, it)
        }
        entry.count++
        purgeCollected()
    }

    private fun purgeCollected() {
        // The counter is never reset, so the first 50 calls skip the sweep and every call after
        // that scans all entries.
        val callCountBefore = callCount++
        if (callCountBefore < 50) {
            return
        }

        val toRemove = mutableListOf<Int>()
        for (index in 0 until entries.size()) {
            val entry = entries.valueAt(index) as RefEntry
            if (entry.ref.get() == null) {
                toRemove.add(index)
            }
        }
        val it = toRemove.iterator()
        while (true) {
            if (!it.hasNext()) return
            // Entries whose bitmap was garbage collected are marked deleted by position.
            val index = it.next() as Int
            val values = entries.values
            if (values[index] !== SparseArrays.DELETED) {
                values[index] = SparseArrays.DELETED
                entries.dirty = true
            }
        }
    }

    private fun findEntry(key: Int, bitmap: Bitmap): RefEntry? {
        // Identity hash codes can collide and the bitmap may have been collected; checking the
        // weak reference's identity turns either case into null, so acquire and track put a fresh
        // entry under this key and release returns false.
        val entry = entries.get(key) as? RefEntry ?: return null
        if (entry.ref.get() !== bitmap) {
            return null
        }
        return entry
    }
}
