/*
 * Holds one shared default state, built lazily from LazyInitializers.DEFAULT_STATE with
 * thread-safety mode NONE.
 */
package app.state;

import app.render.LazyFactoryKt;

import kc.ThreadSafetyMode;

public abstract class DefaultValues {
    public static final Object defaultState = LazyFactoryKt.lazy(ThreadSafetyMode.NONE, LazyInitializers.DEFAULT_STATE);
}
