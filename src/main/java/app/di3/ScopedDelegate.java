package app.di3;

import app.inject.ValueSupplier;

/**
 * Supplier type accepted by ScopedProvider.of, which wraps it in a caching provider.
 */
public interface ScopedDelegate extends ValueSupplier {
}
