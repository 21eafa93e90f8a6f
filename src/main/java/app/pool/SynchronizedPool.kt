package app.pool

import J1.d_2

class SynchronizedPool<T>(maxPoolSize: Int) : d_2<T>(maxPoolSize) {
    private val lock = Any()

    override fun a(): T? {
        // Every pool take goes through one private lock, so threads never interleave inside the
        // base pool.
        return synchronized(lock) {
            super.a()
        }
    }

    override fun c(instance: T): Boolean {
        return synchronized(lock) {
            super.c(instance)
        }
    }
}
