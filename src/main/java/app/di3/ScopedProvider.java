/*
 * Wraps a delegate provider so its value is created once and then reused, using double-checked
 * locking on volatile fields.
 */
package app.di3;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

    /**
     * Sentinel that cannot equal any value the delegate returns, including null, so a null result
     * still counts as cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedDelegate delegate;

    public static Provider of(ScopedDelegate delegate) {
        // A provider that is already scoped is returned as is, so it is not wrapped twice.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = delegate;
        return scopedProvider;
    }

    public volatile Object instance;

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Fast path: once the value is set, readers skip the lock.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    ScopedDelegate scopedDelegate = this.delegate;
                    result = scopedDelegate.get();
                    // If the delegate's get re-entered this provider on the same thread and stored
                    // a different value, the instance is no longer the sentinel and does not match
                    // the result, so the call fails instead of keeping two objects.
                    Object current = this.instance;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the delegate after caching releases it and whatever it holds.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
