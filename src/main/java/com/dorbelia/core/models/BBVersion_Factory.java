/*
 * A Dagger factory: create or the constructor stores the context provider, and get reads it at
 * each request.
 */
package com.dorbelia.core.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds a BBVersion from the application context. */
public final class BBVersion_Factory implements Factory<BBVersion> {
    public final Provider<Context> contextProvider;

    public BBVersion_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BBVersion_Factory create(Provider<Context> contextProvider) {
        return new BBVersion_Factory(contextProvider);
    }

    @Override
    public BBVersion get() {
        // Each call builds a fresh BBVersion; this factory caches nothing.
        return new BBVersion(contextProvider.get());
    }
}
