package app.di

import android.app.Application

import app.auth.AuthService

import app.projects.ProjectRepository

import java.util.Collections
import java.util.LinkedHashMap

import mapping.MapHolder

import app.di2.CamcorderProfileProvider

import app.books.repo.ValueProvider

/**
 * Switching provider: [kind] selects which dependency [get] builds from [source].
 */
class SwitchProvider(val source: Any?, val kind: Int) : dagger.internal.Provider<Any?> {
    // The module is not used; the outer provider carries the Application.
    constructor(
        module: CamcorderProfileProvider,
        app: SwitchProvider,
    ) : this(app, 2)

    /**
     * The map is wrapped read-only once here, so kind 4 hands out the same view on every call and
     * callers cannot change it.
     */
    constructor(map: LinkedHashMap<*, *>) : this(Collections.unmodifiableMap(map), 4)

    override fun get(): Any? = when (kind) {
        // Wraps the map held by the outer provider.
        0 -> MapHolder((source as SwitchProvider).source as Map<*, *>)
        // The repository comes from the wrapped provider on each call, so every AuthService gets
        // whatever that provider returns then.
        1 -> AuthService(
            (source as dagger.internal.Provider<*>).get() as ProjectRepository,
        )
        // The outer provider holds the Application.
        2 -> ((source as SwitchProvider).source as Application).applicationContext
        // Kind 3 expects the Application itself as source, unlike kind 2, which reads it from an
        // outer provider.
        3 -> source as Application
        // Already made unmodifiable by the constructor.
        4 -> source as Map<*, *>
        else -> (source as ValueProvider).get()
    }
}
