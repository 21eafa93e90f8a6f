package inject

/** Told when a deferred provider receives its delegate. */
fun interface ProviderHandler {
    fun onProvided(provider: ValueProvider<*>)
}
