/*
 * Holds a mixed list: addEntry stores key and Handle pairs, addPair stores "id=value" strings, and
 * the second constructor fills it with one FloatSpringSpec per vector dimension for get.
 */
package streams

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.foundation.text.Handle
import java.util.ArrayList

/**
 * List of keyed handles and "id=value" entries, or (kind 2) one spring spec per vector dimension.
 */
class PairList : Animations {
    private val kind: Int
    val items: ArrayList<Any?>

    constructor(kind: Int) {
        this.kind = kind
        items = ArrayList()
    }

    constructor(fonte: Float, weight: Float, stringFonte: AnimationVector): super() {
        kind = 2
        // Damping ratio and stiffness are shared; each dimension's vector component becomes that
        // spring's visibility threshold.
        items = (0 until stringFonte.size).mapTo(ArrayList<Any?>()) { FloatSpringSpec(fonte, weight, stringFonte[it]) }
    }

    fun addEntry(booleanType: String, boolean: Handle) {
        items.add(Pair(booleanType, boolean))
    }

    fun addPair(value: Any?, id: String) {
        items.add("$id=$value")
    }

    fun removeEntry(key: String) {
        // Every item is cast to Pair, so this works only when the list holds addEntry entries.
        val entry = items.firstOrNull { key == (it as Pair<*, *>).first } as Pair<*, *>?
        if (entry != null) {
            (entry.second as Handle).release()
            val entryKey = entry.first as String
            items.remove(items.firstOrNull { (it as Pair<*, *>).first == entryKey })
        }
    }

    /**
     * Only lists built by the spring constructor hold FloatSpringSpec items.
     */
    override operator fun get(index: Int): FloatAnimationSpec = items[index] as FloatSpringSpec
    override fun toString(): String =
            when(kind) {
                0 -> items.toString()
                else -> super.toString()
            }
}
