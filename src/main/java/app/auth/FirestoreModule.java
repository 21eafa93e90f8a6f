/*
 * Exposes one shared FirestoreProvider instance through a static field.
 */
package app.auth;

public abstract class FirestoreModule {
    public static final FirestoreProvider provider = new FirestoreProvider();
}
