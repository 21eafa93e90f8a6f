/*
 * Stateless LoadState shared through one instance; Painter's border state starts with it.
 */
package app.state;

public final class ErrorState extends LoadState {
    public static final ErrorState INSTANCE = new ErrorState();
}
