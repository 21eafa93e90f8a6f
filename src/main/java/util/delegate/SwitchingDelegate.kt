/*
 * Wraps one Delegate so that size, values and count are always read straight from the wrapped
 * delegate whatever the kind, while refresh writes this wrapper's index onto the owner, refreshes
 * a separate target delegate and then cleans up owner state.
 */
package util.delegate

import androidx.compose.ui.platform.o0_2
import app.reader2.IsAfterContinuation

class SwitchingDelegate(val delegate: Delegate, val owner: IsAfterContinuation, val index: Int, val target: Delegate, val kind: Int) : Delegate {
    override val size: Int
        get() = when (this.kind) {
            0 -> this.delegate.size
            else -> this.delegate.size
        }

    override val values: Map<*, *>
        get() = when (this.kind) {
            0 -> this.delegate.values
            else -> this.delegate.values
        }

    override val count: Int
        get() = when (this.kind) {
            0 -> this.delegate.count
            else -> this.delegate.count
        }

    override fun refresh() {
        when (this.kind) {
            // Kind 0 records the lookahead index and prunes slot entries; other kinds record the current index.
            0 -> {
                // The index is stored before target.refresh() so that the refresh runs with the
                // new position already visible on the owner.
                this.owner.lookaheadIndex = this.index
                this.target.refresh()
                val entries = this.owner.slotsById.entries
                val predicate = o0_2(this.owner, 6)
                entries.removeAll(predicate)
            }

            else -> {
                this.owner.currentIndex = this.index
                this.target.refresh()
                val owner = this.owner
                // disposeFrom receives the index just stored, so cleanup starts at this wrapper's
                // index.
                owner.disposeFrom(owner.currentIndex)
            }
        }
    }
}
