package app.epub.encryption

import android.util.LruCache

/**
 * Implementation of an LRU cache for storing raw byte[] chunk data up to a limited total size in bytes.
 */
internal class ChunkCache(cacheSize: Int) : LruCache<String, ByteArray>(cacheSize) {

    /**
     * Sizes are counted in bytes, so the cache size is a byte budget and not an entry count.
     */
    override fun sizeOf(key: String, value: ByteArray): Int {
        return value.size
    }
}
