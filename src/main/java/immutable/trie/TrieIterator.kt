/*
 * Walks a trie of nested arrays in both directions. path keeps the node at each level for the
 * current index, and the leaf is read with the low five bits. init loads the path from the root.
 * next and previous move the index by one and call shiftPath, which reloads only the levels whose
 * part of the index rolled over.
 */
package immutable.trie

import app.ui.compose.extractBits
import java.util.NoSuchElementException

/**
 * Iterator over a Trie that supports both forward and backward traversal.
 */
class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var height: Int
) : BaseTrieIterator(index, size) {

    // Current path stack, one node per trie level
    var path: Array<Any?> = arrayOfNulls(height)
    var done = index == size

    init {
        path[0] = root
        // When done, index equals size, so the path is loaded for size - 1. This lets previous
        // return the last element without reloading.
        resetPath(index - if (done) 1 else 0, 1)
    }

    fun currentElement(): Any? {
        return (path[height - 1] as Array<Any?>)[index and 0x1f]
    }

    // Each trie level consumes 5 bits of the index.
    fun resetPath(index: Int, level: Int) {
        var lvl = level
        var shift = (height - lvl) * 5

        while (lvl < height) {
            val parent = path[lvl - 1] as Array<Any?>
            path[lvl] = parent[extractBits(index, shift)]
            shift -= 5
            lvl++
        }
    }

    fun shiftPath(index: Int) {
        var h = 0
        while (extractBits(this.index, h) == index) h += 5
        // h grows by 5 for each trailing index group equal to the boundary value. resetPath then
        // restarts at level height - h/5, so h = 5 reloads only level height - 1.
        if (h > 0) resetPath(this.index, height - 1 - h / 5 + 1)
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val current = currentElement()
        index++
        if (index == size) {
            done = true
        } else {
            shiftPath(0)
        }
        return current
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (done) {
            done = false
        } else {
            shiftPath(31)
        }
        return currentElement()
    }
}
