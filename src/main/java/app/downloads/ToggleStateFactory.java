package app.downloads;

/**
 * Provider that returns a new ToggleStateHolder on every get() call, never a shared instance.
 */
public final class ToggleStateFactory implements vb.b_2 {
    @Override
    public final Object get() {
        return new ToggleStateHolder();
    }
}
