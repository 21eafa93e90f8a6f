/*
 * Supplies SearchRepository instances for injection: the constructor keeps seven javax.inject
 * providers and an int, and get() resolves every provider at call time and casts each value to the
 * type SearchRepository's constructor expects.
 */
package app.books.repo;

import android.content.Context;

import app.downloads.RequestQueue;
import app.library2.OrganizationRepository;
import app.library2.UserRepository;
import app.library2.VersionRepository;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds a new SearchRepository on each get(); the providers are given in the order of its
 * constructor. Kind 0 is the only kind the component asks for.
 */
public final class ValueProvider implements Provider {
    /**
     * Providers are held rather than their values, so no dependency is built until get(), and a
     * dependency that fails to build surfaces there.
     */
    public final javax.inject.Provider requestQueueProvider;
    public final javax.inject.Provider coverUrlProvider;
    public final javax.inject.Provider versionProvider;
    public final javax.inject.Provider organizationProvider;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider projectsProvider;
    public final javax.inject.Provider userProvider;
    public final int kind;

    /**
     * All seven parameters share the raw Provider type, so swapping two arguments compiles and
     * only fails later in get() through the casts.
     */
    public ValueProvider(javax.inject.Provider requestQueueProvider, javax.inject.Provider coverUrlProvider, javax.inject.Provider versionProvider, javax.inject.Provider organizationProvider, javax.inject.Provider contextProvider, javax.inject.Provider projectsProvider, javax.inject.Provider userProvider, int kind) {
        this.requestQueueProvider = requestQueueProvider;
        this.coverUrlProvider = coverUrlProvider;
        this.versionProvider = versionProvider;
        this.organizationProvider = organizationProvider;
        this.contextProvider = contextProvider;
        this.projectsProvider = projectsProvider;
        this.userProvider = userProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Each provider's get() runs on every call, so whether a dependency is shared or new
        // depends on that provider's own scope; a provider bound to another type fails here with
        // ClassCastException.
        return new SearchRepository((RequestQueue) requestQueueProvider.get(), (CoverUrlBuilder) coverUrlProvider.get(), (VersionRepository) versionProvider.get(), (OrganizationRepository) organizationProvider.get(), (Context) contextProvider.get(), (ProjectRepository) projectsProvider.get(), (UserRepository) userProvider.get());
    }
}
