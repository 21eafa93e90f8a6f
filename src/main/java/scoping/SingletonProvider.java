package scoping;

import java.util.Objects;

public final class SingletonProvider<T> implements Provider<T> {

    /**
     * This sentinel is distinct from null, so a provider that returns null is also cached and not
     * called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value;
    public volatile Provider provider;

    /**
     * Wraps the given provider so that its value is obtained once and then reused.
     */
    public static <T> Provider<T> wrap(Provider<T> provider) {
        Objects.requireNonNull(provider);
        if (provider instanceof SingletonProvider) {
            // don't need to re-wrap an already singleton provider instance.
            return provider;
        } else {
            SingletonProvider<T> singletonProvider = new SingletonProvider<>();
            singletonProvider.value = UNINITIALIZED;
            singletonProvider.provider = provider;
            return singletonProvider;
        }
    }

    @Override
    public final T get() {
        // Reading the volatile field once outside the lock lets every call after the first skip
        // synchronization. The check repeats under the lock so that only one thread invokes the
        // provider.
        Object object = value;
        if (object == UNINITIALIZED) {
            synchronized (this) {
                object = value;
                if (object == UNINITIALIZED) {
                    object = provider.get();

                    Object provided = value; // a recursive call may already have stored a value.
                    // A recursive call that stored the same instance is accepted. A different
                    // instance means two objects were built for one scope.
                    if (provided != UNINITIALIZED && provided != object) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: " +
                                        provided + " & " + object + ". This is likely due to a circular dependency."
                        );
                    }

                    value = object;
                    // Null out provider to allow it to be garbage collected.
                    provider = null;
                }
            }
        }

        return (T) object;
    }
}
