package inject

import com.google.firebase.inject.Provider as ValueProvider

/** Told when a deferred provider receives its delegate. */
fun interface ProviderHandler {
    fun onProvided(provider: ValueProvider<*>)
}
