package components

import com.google.firebase.inject.Provider as ValueProvider

/** A set of values filled from providers; providers that arrive before the set exists wait. */
class LazyValueSet {
    @JvmField var values: MutableSet<Any?>? = null
    @JvmField val pendingProviders: MutableSet<ValueProvider<*>> = HashSet()
}
