/*
 * Provider whose get builds a new ToggleStateHolder on every call.
 */
package app.downloads;

public final class ToggleStateFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new ToggleStateHolder();
    }
}
