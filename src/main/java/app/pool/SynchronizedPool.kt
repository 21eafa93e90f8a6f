/*
 * Guards a SimplePool with one private lock so that concurrent acquire and release calls never
 * interleave. acquire returns null when the pool is empty.
 */
package app.pool

import androidx.core.util.Pools

class SynchronizedPool<T : Any>(maxPoolSize: Int) : Pools.SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? {
        return synchronized(lock) {
            super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }
}
