package app.size

/** Gives the [Size] an image request should load at. */
interface SizeResolver {

    suspend fun size(): Size
}
