/*
 * Caches one composable lambda per key and reuses it while the slot and value it was built for
 * stay the same. Key lookups are answered from the cache first, then from the item provider.
 */
package app.home.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.ui.loans.ScreenLambda2

internal class ComposableCache(
    val cacheProvider: SaveableStateHolder,
    val keysProvider: () -> ItemProvider
) {
    /**
     * The map keeps insertion order. When keyedComposable replaces the entry for a key, that key
     * keeps its original position.
     */
    val entries: LinkedHashMap<Any?, Entry> = LinkedHashMap()

    internal fun getValue(key: Any?): Any? {
        return key?.let {
            val entry = entries[it]
            if (entry != null) {
                entry.key
            } else {
                // An uncached key is looked up by its position. For example, a key found at index
                // 3 returns contentTypeAt(3), and an index of -1 gives null.
                keysProvider().let { keys ->
                    val index = keys.indexOf(it)
                    if (index != -1) {
                        keys.contentTypeAt(index)
                    } else {
                        null
                    }
                }
            }
        }
    }


    internal fun keyedComposable(
        slot: Int,
        key: Any?,
        value: Any?
    ): Function2<Composer, Int, Any?> {
        val entry = entries[key]
        // Reuse needs the same slot and an entry.key equal to value. The lambda is built only once
        // and then stored on the entry.
        if (entry != null && entry.slot == slot && entry.key == value) {
            return entry.composable ?: composableLambdaInstance(
                1403994769,
                true,
                ScreenLambda2(29, entry.factory, entry)
            ).also { entry.composable = it }
        }
        // A missing entry, or any mismatch, replaces the cached entry together with its
        // composable.
        val newEntry = Entry(this, slot, key, value)
        entries[key] = newEntry
        return newEntry.composable ?: composableLambdaInstance(
            1403994769,
            true,
            ScreenLambda2(29, this, newEntry)
        ).also {
            newEntry.composable = it
        }
    }
}
