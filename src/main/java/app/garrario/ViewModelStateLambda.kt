/*
 * For each kind, produces one of the two values a ViewModelProvider is built from: the
 * ViewModelStore or the CreationExtras of a lazily resolved owner. Each call reads the Lazy's
 * value, so the owner is resolved on first use, not at construction. Besides those, kind 4 hands
 * back source unchanged, and kinds 15 and 18 run source as a function and yield Unit.
 */
package app.garrario

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * source is held as Any, so a mismatch with kind shows up only as a ClassCastException when invoke
 * runs.
 */
public class ViewModelStateLambda(
    public val source: Any,
    public val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    /**
     * Kinds 15 and 18 need a Function0 and 4 takes any value; all other kinds need a Lazy whose
     * value is a ViewModelStoreOwner, or the cast throws.
     */
    public override fun invoke(): Any = when (kind) {
        // The kinds that return the store are 0, 2, 5, 7, 9, 11, 13, 16, 19, 21, 23, 25 and 27,
        // plus every kind outside 0 to 28; they differ only by number.
        0 -> {
            // Reading value runs the Lazy's initializer on the first call, and an exception from
            // it passes out of invoke.
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            // Even kinds from 0 to 28, and every kind not listed, return the view model store of the resolved
            // owner.
            storeOwner.viewModelStore
        }
        // The kinds that return the extras are 1, 3, 6, 8, 10, 12, 14, 17, 20, 22, 24, 26 and 28,
        // each built the same way.
        1 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            // Odd kinds from 1 to 27 (but not 15) fall back to CreationExtras.Empty when the owner is not a
            // HasDefaultViewModelProviderFactory.
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            // defaultViewModelCreationExtras is non-null, so CreationExtras.Empty is chosen only
            // when the safe cast fails, for example for an owner that implements
            // ViewModelStoreOwner alone.
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        2 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        3 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        // Kind 4 does no cast, so it never throws, and it returns even a Lazy without resolving
        // it.
        4 -> {
            source
        }
        // After kind 4 the pairing shifts: the store is returned on odd kinds 5 to 13 and the
        // extras on even kinds 6 to 14.
        5 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        6 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        7 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        8 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        9 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        10 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        11 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        12 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        13 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        14 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        // The function's own return value is dropped; the branch always yields Unit, so callers
        // see only its side effects.
        15 -> {
            (source as kotlin.jvm.functions.Function0<*>).invoke()
            Unit
        }
        16 -> {
            // After kind 15 the pairing shifts again: the store is returned on 16 and the extras
            // on 17.
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        17 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        // Kind 18 works exactly like kind 15, with the same Function0 cast and a Unit result.
        18 -> {
            (source as kotlin.jvm.functions.Function0<*>).invoke()
            Unit
        }
        19 -> {
            // From 19 on, the store is returned on odd kinds up to 27 and the extras on even kinds
            // up to 28.
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        20 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        21 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        22 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        23 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        24 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        25 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        26 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        27 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
        28 -> {
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            val owner: HasDefaultViewModelProviderFactory? = storeOwner as? HasDefaultViewModelProviderFactory
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        else -> {
            // Any kind outside 0 to 28, negative ones included, lands here and returns the store
            // as kind 0 does, with the same need for a Lazy of a ViewModelStoreOwner.
            val storeOwner: ViewModelStoreOwner = (source as Lazy<*>).value as ViewModelStoreOwner
            storeOwner.viewModelStore
        }
    }
}
