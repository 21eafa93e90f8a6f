/*
 * Marks providers that ScopedProvider may wrap and cache.
 */
package app.di3;

import javax.inject.Provider;

public interface ScopedDelegate extends Provider {
}
